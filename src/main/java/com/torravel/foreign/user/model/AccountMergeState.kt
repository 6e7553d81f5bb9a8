/*
 * setMerged writes the flag to SpHelper under one key. Nothing here reads it back.
 */
package com.torravel.foreign.user.model

import app.module.feature.common.util.storage.SpHelper

/**
 * 第三方账号是否已并入一个邮箱账号
 */
object AccountMergeState {

    private const val KEY_MERGED = "key_account_merged"

    @JvmStatic
    fun setMerged(merged: Boolean) {
        SpHelper.put(KEY_MERGED, merged, 0L, 1)
    }
}
