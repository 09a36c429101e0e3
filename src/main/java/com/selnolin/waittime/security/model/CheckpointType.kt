package com.selnolin.waittime.security.model

/**
 * ALL is a value of its own beside the three lane kinds, so code that switches on this enum has to
 * handle it too.
 */
enum class CheckpointType {
    GENERAL,     // 일반 보안검색 체크포인트
    PRE_CHECK,   // Pre-Check 전용
    PRIORITY,    // Priority Lane
    ALL          // 전체 체크포인트
}
