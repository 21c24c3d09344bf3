package com.torverel.trumpet.model

/**
 * The environment associated with the request.
 *
 * @property value The environment value as a string.
 */
enum class Environment(val value: String) {

    /**
     * The production environment.
     */
    PRODUCTION(value = "production"),

    /**
     * The staging environment.
     */
    STAGING(value = "staging"),

    /**
     * The test environment.
     */
    TEST(value = "test");

    /**
     * Matching is exact and case-sensitive on the wire string, so "Production" gives null instead
     * of throwing as valueOf would.
     */
    companion object {
        /**
         * Gets an environment from its string [value]. If the [value] cannot be matched, it will
         * return null.
         */
        fun getByValue(value: String) = Environment.values().firstOrNull { it.value == value }
    }
}
