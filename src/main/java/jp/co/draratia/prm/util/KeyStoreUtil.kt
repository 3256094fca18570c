/*
 * Wraps the Android Keystore to manage an RSA key pair under an alias chosen by the caller.
 * initKeyStore opens and loads the store, and createKey generates a pair the first time an alias
 * is used. encryptString and decryptString convert between bytes and Base64 ciphertext with
 * RSA/ECB/PKCS1Padding, and getKeyInfo exports the public key as Base64. All state lives in
 * companion fields shared by every caller. Until initKeyStore sets keyStore, each method does
 * nothing and returns null or an empty string.
 */
package jp.co.draratia.prm.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Key
import java.security.cert.Certificate
import javax.crypto.Cipher

class KeyStoreUtil {
    companion object {
        private var privateKey: PrivateKey? = null
        private var cert: Certificate? = null
        private var keyPair: KeyPair? = null
        private var keyStore: KeyStore? = null
        private var publicKey: PublicKey? = null
        /**
         * Ends every alias with a separator, so aliases a and b give "a, b, ".
         */
        fun getAliases(): String {
            keyStore?.let {
                var list = ""
                val aliases = it.aliases()
                while (aliases.hasMoreElements()) {
                    list += aliases.nextElement() + ", "
                }
                return list
            }
            return ""
        }

        /**
         * A key is generated only when the alias is absent, so an existing key is never replaced;
         * failures are only logged.
         */
        fun createKey(alias: String){
            try{
                keyStore?.let {
                    if(!it.containsAlias(alias)) {
                        val pairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,"AndroidKeyStore")

                        val builder = KeyGenParameterSpec.Builder(alias,KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .setDigests(KeyProperties.DIGEST_SHA1)

                        val spec = builder.build()
                        pairGenerator.initialize(spec)

                        keyPair = pairGenerator.genKeyPair()
                    } else {
                        DebugLog.d("Alias exist!")
                    }
                }

            }catch (e: Exception){
                DebugLog.d(e.message.toString())
            }
        }


        /**
         * Unlike createKey, this does not catch errors, so a missing alias or a failed decryption
         * throws to the caller.
         */
        fun decryptString(cipherText: String, alias: String): ByteArray?{
            keyStore?.let {
                val privateKeyEntry: KeyStore.PrivateKeyEntry = it.getEntry(alias, null) as KeyStore.PrivateKeyEntry
                val key: Key = privateKeyEntry.privateKey
                val instance = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                instance.init(Cipher.DECRYPT_MODE, key)

                val bEncodedText: ByteArray = Base64.decode(cipherText, Base64.DEFAULT)
                val bClearText: ByteArray = instance.doFinal(bEncodedText)
                return bClearText
            }
            return null
        }

        fun deleteKey(alias: String){
            keyStore?.let {
                it.deleteEntry(alias)
            }
        }
        /**
         * Uses the public key from the alias's certificate; PKCS1 padding limits the input to the
         * key size in bytes minus 11. DEFAULT Base64 flags insert line breaks into the output.
         */
        fun encryptString(clearText: ByteArray, alias: String): String?{
            keyStore?.let {
                val publicKey = it.getCertificate(alias).getPublicKey()
                val instance = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                instance.init(Cipher.ENCRYPT_MODE, publicKey)
                val bStringToCryptoTextByte: ByteArray = instance.doFinal(clearText)
                val cipherTextToSend: String = Base64.encodeToString(bStringToCryptoTextByte, Base64.DEFAULT)
                return cipherTextToSend
            }
            return null
        }


        /**
         * Stores the private key, certificate and public key in the shared fields and returns the
         * Base64 public key as the second element; the first element is always null.
         */
        fun getKeyInfo(alias: String): Pair<String?,String?> {
            var text: String? = null
            keyStore?.let {
                val privateKeyEntry = it.getEntry(alias, null) as KeyStore.PrivateKeyEntry
                privateKey = privateKeyEntry.privateKey

                cert = it.getCertificate(alias)
                cert?.let {
                    publicKey = cert?.getPublicKey()

                    val tmp = publicKey

                    tmp?.let {
                        val info = publicKey!!.encoded
                        text = Base64.encodeToString(info, Base64.DEFAULT)
                    }
                }
            }
            return Pair(null, text)
        }

        fun initKeyStore() {
            try{
                keyStore = KeyStore.getInstance("AndroidKeyStore")
                setEmptyKeyStore()

            }catch (e: Exception){
                DebugLog.d(e.message.toString())
            }
        }

        /**
         * AndroidKeyStore must be loaded before its entries can be read, and load(null) loads it
         * without a password.
         */
        fun setEmptyKeyStore(){
            keyStore?.let {
                it.load(null)
            }
        }


    }
}
