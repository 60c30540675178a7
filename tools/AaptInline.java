/*
 * Each XML file named on the command line is parsed with namespaces on, and its element tree is
 * walked depth-first. The first element inside each aapt:attr is written to a new file in the same
 * directory, and the aapt:attr is replaced by an attribute on its parent that points to that
 * file's resource. main gives each input file its own counter, so names restart at __0 for every
 * file, and adds that counter to the total it prints. write serializes both the new files and the
 * rewritten input.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Does what aapt2 does with inline resources, for aapt 1: every
 * {@code <aapt:attr name="android:drawable"><vector .../></aapt:attr>} is moved into a resource
 * file of its own next to its parent file ({@code NAME__0.xml}, {@code NAME__1.xml}, ...) and
 * replaced by the attribute {@code android:drawable="@drawable/NAME__0"} on the parent element.
 * Nested inline resources are extracted innermost first. Files are rewritten in place.
 *
 * <pre>java tools/AaptInline.java res/drawable/avd_show_password.xml ...</pre>
 */
public class AaptInline {
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final String XMLNS_NS = XMLConstants.XMLNS_ATTRIBUTE_NS_URI;

  public static void main(String[] args) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    DocumentBuilder db = f.newDocumentBuilder();
    int total = 0;
    for (String a : args) {
      Path file = Path.of(a);
      Document doc = db.parse(file.toFile());
      // Only a trailing ".xml" is stripped, so avd_show_password.xml gives the base
      // avd_show_password.
      String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
      // The resource type is the folder name up to its first hyphen: drawable-v21 gives drawable,
      // which becomes the "@drawable/..." prefix of each reference.
      String type = file.getParent().getFileName().toString().split("-")[0];
      // A one-element array lets every recursive extract call read and advance the same counter.
      int[] counter = {0};
      extract(db, doc.getDocumentElement(), doc.getDocumentElement(), file.getParent(), base, type, counter);
      write(doc, file);
      total += counter[0];
    }
    System.out.println("AaptInline: " + total + " inline resource(s) moved out of " + args.length + " file(s)");
  }

  static void extract(DocumentBuilder db, Element root, Element el, Path dir, String base, String type,
      int[] counter) throws Exception {
    // Children are collected before the loop because aapt:attr nodes are removed from el during
    // it, so the walk does not follow the sibling links of nodes being removed.
    List<Element> children = new ArrayList<>();
    for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) children.add((Element) n);
    }
    for (Element c : children) {
      if (!(AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName()))) {
        extract(db, root, c, dir, base, type, counter);
        continue;
      }
      Element content = null;
      for (Node n = c.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) { content = (Element) n; break; }
      }
      // An aapt:attr with no element child is dropped, with no file, no attribute and no counter
      // step.
      if (content == null) { el.removeChild(c); continue; }
      extract(db, root, content, dir, base, type, counter);   // innermost first
      el.removeChild(c);
      // The counter is read and then incremented, so the first resource taken from a file is
      // NAME__0, and inner resources, extracted first, get the lower numbers.
      String name = base + "__" + counter[0]++;
      Document out = db.newDocument();
      Element copy = (Element) out.importNode(content, true);
      out.appendChild(copy);
      // Declarations already on the copied element win; only prefixes it lacks are copied from the
      // root, so prefixes used inside the content still resolve in the new file.
      NamedNodeMap rootAttrs = root.getAttributes();   // keep the parent file's xmlns declarations
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr at = (Attr) rootAttrs.item(i);
        if (XMLNS_NS.equals(at.getNamespaceURI()) && !copy.hasAttributeNS(XMLNS_NS, at.getLocalName())) {
          copy.setAttributeNS(XMLNS_NS, at.getName(), at.getValue());
        }
      }
      write(out, dir.resolve(name + ".xml"));
      String attrName = c.getAttribute("name");            // e.g. android:drawable
      int colon = attrName.indexOf(':');
      // A name without a prefix gets no namespace; a prefix such as android is resolved against
      // the declarations in scope at el.
      String ns = colon < 0 ? null : el.lookupNamespaceURI(attrName.substring(0, colon));
      // This gives, for example, android:drawable="@drawable/avd_show_password__0".
      el.setAttributeNS(ns, attrName, "@" + type + "/" + name);
    }
  }

  static void write(Document doc, Path file) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.setOutputProperty(OutputKeys.INDENT, "no");
    // Files.newOutputStream creates or truncates the target, so an input file is overwritten in
    // place, as UTF-8 with no added indentation.
    try (var os = Files.newOutputStream(file)) {
      t.transform(new DOMSource(doc), new StreamResult(os));
    }
  }
}
