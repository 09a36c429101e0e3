package app.address.model

import com.google.gson.annotations.SerializedName

/**
 * 邮箱建议响应数据类
 * 用于存储邮箱建议结果
 */
data class EmailSuggestionResponse(
    @SerializedName("suggestion") var suggestion: String? = null
)
