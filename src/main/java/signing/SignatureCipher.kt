/*
 * Encrypts and decrypts strings with a symmetric cipher whose key and IV come from a hash of the
 * app's signing certificate, and caches the certificate's text in SignatureCache after the first
 * read. Both directions use the same derivation: read the certificate, hash it with
 * FormatUtil.getMD5, and split the hash text into a 16-character key and an IV made of the
 * remaining characters. Ciphertext travels as Base64 without line breaks. Ordinary failures inside
 * the cipher work come back as an empty string rather than an exception.
 */
package signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import strings.StringDecoder
import utils.FormatUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The signing certificate that keys [SignatureCipher], read once. */
object SignatureCache {
    /**
     * Filled by whichever function runs first and never cleared, so later calls skip the
     * package-manager lookup.
     */
    var signature: String? = null
}

/** The cipher of the main API's payloads: AES keyed by a hash of the app's signing certificate. */
object SignatureCipher {
    // Key and IV are derived from a hash of the app's signing certificate.
    @JvmStatic
    fun decryptWithSignature(context: Context, encryptedValue: String?): String {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (SignatureCache.signature == null) {
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures
                // Each signer overwrites the one before it, so with several signers the last one's
                // text is kept.
                for (signature in signatures) {
                    SignatureCache.signature = signature.toCharsString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        val md5 = FormatUtil.getMD5(SignatureCache.signature)
        // The key is the first 16 characters of the hash text and the IV is the rest; with a
        // 32-character hash, both come to 16 bytes after UTF-8 encoding.
        val mKey = md5.substring(0, 16)
        val ivParaString = md5.substring(16)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        var decryptedResult: String
        try {
            val decrypter =
                Cipher.getInstance(StringDecoder.decode("", ""))
            val bytes = mKey.toByteArray(StandardCharsets.UTF_8)
            val secretKeySpec = SecretKeySpec(
                bytes,
                StringDecoder.decode("", "")
            )
            val ivParaBytes = ivParaString.toByteArray(StandardCharsets.UTF_8)
            decrypter.init(
                Cipher.DECRYPT_MODE,
                secretKeySpec,
                IvParameterSpec(ivParaBytes)
            )
            // NO_WRAP matches the encoding encryptWithSignature uses, so each function reads the
            // other's output.
            val doFinal =
                decrypter.doFinal(Base64.decode(encryptedValue, Base64.NO_WRAP))
            decryptedResult = String(doFinal, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as malformed Base64 or a wrong key, prints its stack trace and
            // returns an empty string.
            decryptedResult = ""
        }
        return decryptedResult
    }

    // Key and IV are derived from a hash of the app's signing certificate.
    @JvmStatic
    fun encryptWithSignature(context: Context, value: String?): String {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (SignatureCache.signature == null) {
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures
                for (signature in signatures) {
                    SignatureCache.signature = signature.toCharsString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // This derivation matches decryptWithSignature step for step; if the two differ, payloads
        // no longer round-trip.
        val md5 = FormatUtil.getMD5(SignatureCache.signature)
        val mKey = md5.substring(0, 16)
        val ivParaString = md5.substring(16)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        var encryptedVal: String
        try {
            val encrypter =
                Cipher.getInstance(StringDecoder.decode("", ""))
            val bytes = mKey.toByteArray(StandardCharsets.UTF_8)
            val secretKeySpec = SecretKeySpec(
                bytes,
                StringDecoder.decode("", "")
            )
            val ivParaBytes = ivParaString.toByteArray(StandardCharsets.UTF_8)
            encrypter.init(
                Cipher.ENCRYPT_MODE,
                secretKeySpec,
                IvParameterSpec(ivParaBytes)
            )
            // A null value throws here, and the outer catch turns that into an empty result.
            val targetBytes = value!!.toByteArray(StandardCharsets.UTF_8)
            val finalBytes = encrypter.doFinal(targetBytes)
            encryptedVal = try {
                val encodedBytes = Base64.encode(finalBytes, Base64.NO_WRAP)
                // Charset is looked up by name, which can fail with UnsupportedEncodingException
                java.lang.String(encodedBytes, StringDecoder.decode("", "")).toString()
            } catch (e: UnsupportedEncodingException) {
                // AssertionError is not an Exception, so unlike other failures it escapes the
                // outer catch and reaches the caller.
                throw AssertionError(e)
            }
            StringDecoder.decode("", "")
        } catch (e: Exception) {
            e.printStackTrace()
            encryptedVal = ""
        }
        return encryptedVal
    }
}
