/*
 * Names each service environment by its API base url and maps a url back to its environment.
 */
package com.telteria.mcconfig.constants;

/**
 * 服务环境，按接口域名区分
 */
public enum Environment {
    test("https://apitest.service.example"),
    t1("https://api-t1.service.example"),
    spare("https://api-spare.service.example"),
    prod("https://api.service.example");

    private final String baseUrl;

    Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The environment whose host the url is on; any other host counts as test.
     */
    public static Environment getEnv(String baseUrl) {
        if (baseUrl != null) {
            for (Environment env : values()) {
                // A url matches only the exact base, or the base followed by "/". A host that
                // merely begins with the same text is not taken for it, and null or unmatched urls
                // give test.
                if (baseUrl.equals(env.baseUrl) || baseUrl.startsWith(env.baseUrl + "/")) {
                    return env;
                }
            }
        }
        return test;
    }
}
