/*
 * Part of the backend replacement (stubs/server): downloads and offline lessons. A course's
 * downloadable lessons by chapter (downloadChapters with their downloadKpoints, canDown "true" or
 * "false"). The files themselves are served from stubs/server/files: a 96K lesson's vid is the
 * path of its file there and is handed out as a URL of this server (the 96K downloader takes it
 * as its URL); a BaiJiaYun lesson's vid is its video id, which the BaiJiaYun downloader turns
 * into files/bjy/<vid>.mp4.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.web;
import static backend.TabRoutes.by;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/course/kpointDown", DownloadRoutes::kpointDown);
    }

    /** CourseDownloadEntity: {success, message, entity: {parentKpointDownList: [chapter {kpointList}]}}. */
    private static Object kpointDown(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        int courseId = r.integer("courseId", 0);
        List<JsonObject> chapters = store.rows("downloadChapters", c -> Store.i(c, "courseId") == courseId);
        chapters.sort(by("sequence"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : chapters) {
            List<JsonObject> lessons = store.rows("downloadKpoints", k -> Store.i(k, "chapterId") == Store.i(chapter, "id"));
            lessons.sort(by("sequence"));
            List<JsonObject> kpoints = new ArrayList<>();
            for (JsonObject k : lessons) {
                JsonObject item = copy(k);
                item.addProperty("kpointId", Store.i(k, "id"));
                if ("96koo".equals(Store.s(k, "videoType")) && !Store.s(k, "vid").isEmpty()) {
                    item.addProperty("vid", r.server.root() + "files/" + Store.s(k, "vid"));
                }
                kpoints.add(item);
            }
            JsonObject item = copy(chapter);
            item.addProperty("kpointId", Store.i(chapter, "id"));
            item.add("kpointList", BackendServer.GSON.toJsonTree(kpoints));
            list.add(item);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("parentKpointDownList", list);
        return web(true, "", entity);
    }
}
