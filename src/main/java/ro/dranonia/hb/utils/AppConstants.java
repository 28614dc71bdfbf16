/*
 * Holds values shared across the app: live and test category paths, the CMS base address,
 * web-service endpoints built from it, a date pattern, CMS credentials and timeouts. The server
 * address and credentials come from system properties with fallbacks. Each endpoint string is
 * built once from SERVER_URL when the interface is initialised, so a property set after that has
 * no effect on them.
 */
package ro.dranonia.hb.utils;

public interface AppConstants {

    boolean IS_TEST = false;
    /**
     * CATEGS_TEST matches CATEGS_LIVE entry for entry, with /test appended to each path.
     */
    String[] CATEGS_LIVE = new String[] { "proiecte", "servicii", "magazine",
            "prospecte", "scoala-de-maistri", "noutati" };
    String[] CATEGS_TEST = new String[] { "proiecte/test", "servicii/test",
            "magazine/test", "prospecte/test", "scoala-de-maistri/test",
            "noutati/test" };
    // The CMS address; a run points it elsewhere with -Dhb.server.url=...
    String SERVER_URL = System.getProperty("hb.server.url", "http://cms.example");
    String DATE_FORMAT = "EEEE MMMM d H:mm:ss z yyyy";
    String PROJECTS = SERVER_URL + "/hbcms/ws/projects/all";
    String SERVICES = SERVER_URL + "/hbcms/ws/services/all";
    String STORES = SERVER_URL + "/hbcms/ws/store/all";
    String PROSPECTS = SERVER_URL + "/hbcms/ws/prospect/all";
    String MASTER_SCHOOLS = SERVER_URL + "/hbcms/ws/masterSchool/all";
    String NEWS = SERVER_URL + "/hbcms/ws/news/all";
    /**
     * PUBLISH and STATISTICS end in a slash so a caller can append an id; Statistics appends the
     * category id to STATISTICS.
     */
    String PUBLISH = SERVER_URL + "/hbcms/ws/publish/";
    String STATISTICS = SERVER_URL + "/hbcms/ws/statistic/increment/";
    // The CMS account; a run gives its own with -Dhb.cms.username=... and -Dhb.cms.password=...
    String USERNAME = System.getProperty("hb.cms.username", "admin");
    String PASSWORD = System.getProperty("hb.cms.password", "PASSWORD_PLACEHOLDER");
    Integer TIME_OUT = 10000;
    Integer SOCKET_TIME_OUT = 10000;

}
