package com.ixvivio.nameartphotoeditor.Edata.help

import android.content.Context

import com.ixvivio.nameartphotoeditor.help.Crypto

/**
 * Encodes request bodies and decodes replies of the tag API: the same protocol encoding as
 * help.Crypto, which holds the one implementation.
 */
object EnCryptos {
    fun Encrypt(data: String, ctx: Context): String {
        return Crypto.Encrypt(ctx, data)
    }

    fun Decrypt(data: String, ctx: Context): String {
        return Crypto.Decrypt(ctx, data)
    }
}
