package dfcx.elearning.entity;

/**
 * A logo of the home page's logo row ("logos"). The app keeps the list but reads no field of it.
 */
public class RecomendLogoEntity {
}
