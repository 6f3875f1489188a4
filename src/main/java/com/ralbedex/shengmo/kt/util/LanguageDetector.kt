/*
 * Guesses a text's language from the Unicode ranges of its characters and checks it against the
 * device's default locale language. Detection tests kana first, then CJK ideographs, then Latin
 * letters, and the first match decides; isSameLanguage skips detection for texts under two
 * characters.
 */
package com.ralbedex.shengmo.kt.util

import java.util.Locale

object LanguageDetector {
    // 判断是否是中文
    fun isChinese(text: String): Boolean {
        return text.any {
            (it in '\u4E00'..'\u9FFF') || (it in '\u3400'..'\u4DBF') || (it in '\uF900'..'\uFAFF')
        }
    }

    // 判断是否是日文
    fun isJapanese(text: String): Boolean {
        return text.any {
            (it in '\u3040'..'\u309F') || (it in '\u30A0'..'\u30FF')
        }
    }

    // 判断是否是英文
    fun isEnglish(text: String): Boolean {
        return text.any {
            (it in 'A'..'Z') || (it in 'a'..'z')
        }
    }

    // 检测语言，优先级：日文 > 中文 > 英文
    fun detectLanguage(text: String): String {
        // Order settles mixed text: "漢字かな" contains kana and yields "ja", while "123" matches no
        // range and is all digits, so it yields "zh".
        return when {
            isJapanese(text) -> "ja"
            isChinese(text) -> "zh"
            isEnglish(text) -> "en"
            (text.all { it.isDigit() }) -> "zh" // 只有数字的情况，认为是中文
            else -> "other"
        }
    }

    // 比较语言是否一致
    fun isSameLanguage(text: String): Boolean {
        // 如果字段为空，直接返回 true
        if (text.isEmpty()) {
            return true
        }
        // 长度小于 2 时，直接返回 true
        if (text.length < 2) {
            return true
        }

        // 其他字段处理
        if (text.isNotEmpty()) {
            val detectedLanguage = detectLanguage(text)
            showLog("检测语言 $text - $detectedLanguage")
            // Compares bare language codes, so "zh" matches a Chinese default locale of any
            // region.
            return Locale.getDefault().language == detectedLanguage
        }

        return true
    }
}
