/*
 * Lists promo layouts; Gson maps the JSON string "template_1" to TEMPLATE_1.
 */
package com.torverel.trumpet.model

import com.google.gson.annotations.SerializedName

enum class Template {
    @SerializedName("template_1") TEMPLATE_1
}
