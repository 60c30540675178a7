package dfcx.elearning.entity;

/**
 * Extra site settings read at start-up; SplashActivity reads the fields directly.
 */
public class ExtraInfoEntity {

    public boolean success;
    public String message;
    public EntityBean entity;

    public static class EntityBean {

        /**
         * Address of the online customer service page; SplashActivity stores it as "onlineUrl".
         */
        public String onlineUrl;
    }
}
