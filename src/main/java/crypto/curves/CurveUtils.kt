/*
 * Gathers unrelated static helpers and several interface implementations in one class. The
 * companion builds animations through AnimatorFactory, turns numeric strings from a fixed table of
 * three curves into ECParameterSpec values, and checks that a point lies on such a curve. It also
 * compares characters with optional case folding and copies collections into arrays, coping with a
 * size that differs from what the iterator yields. Instance methods return a value from an
 * external call chain, forward a container to the Firebase Messaging registrar lambda, create
 * KeyPairGenerator instances, and reject a task whose check returns false. Apart from the
 * companion constants, the members share no state.
 */
package crypto.curves

import animatable.AlphaAnimation
import animatable.ColorAnimation
import animatable.ScaleAnimation
import app.ads.CurveHelper
import app.ads.CurveTable
import app.ads.ProviderFactory
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import composition.PathSource
import app.upload.AdIntentHelper
import ir.welrovik.app.android.boster.play.R
import keyframes.AnimatorFactory
import parsers.ParserRegistry
import reader.AnimatorSource
import reader.AnimatorTarget
import reader.ReaderException
import utils.AnimationDefaults
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.EllipticCurve
import java.util.Arrays

open class CurveUtils : TokenProvider, g7.a_2, ProviderFactory, q8.e_2 {

    companion object {
        @JvmField
        val helper = CurveHelper()

        /**
         * INSTANCE and DEFAULT_INSTANCE are two separate objects, both created when the class
         * loads.
         */
        @JvmField
        val INSTANCE = CurveUtils()

        /**
         * The same empty array is returned by toArray for every empty input, so callers get one
         * shared object.
         */
        @JvmField
        val EMPTY_ARRAY = emptyArray<Any?>()

        @JvmField
        val DEFAULT_INSTANCE = CurveUtils()

        @JvmField
        val ATTRS = intArrayOf(android.R.attr.hint, android.R.attr.inputType, R.attr.minHeight, R.attr.title)

        @JvmStatic
        @Throws(ReaderException::class)
        fun createAnimation(
            source: AnimatorSource,
            scaleAnim: PathSource,
            clockwise: Boolean
        ): AlphaAnimation {
            // A clockwise call starts from the default scale; otherwise the animation starts at 1.
            val startValue = if (clockwise) AnimationDefaults.defaultScale() else 1f
            // The animator uses Logger2.INSTANCE as its callback and is wrapped as an alpha
            // animation; a ReaderException from the factory propagates to the caller.
            val animator = AlphaAnimation(
                AnimatorFactory.create(
                    startValue = startValue,
                    endValue = scaleAnim,
                    callback = Logger2.INSTANCE,
                    path = source
                )
            )
            return animator
        }

        @JvmStatic
        @Throws(ReaderException::class)
        fun createScaleAnimation(
            target: AnimatorTarget,
            targetAlpha: PathSource
        ): ScaleAnimation {
            // Starts at 1 with the default parser as callback, and the result is wrapped as a
            // ScaleAnimation.
            val animator = AnimatorFactory.create(
                startValue = 1f,
                endValue = targetAlpha,
                callback = ParserRegistry.DEFAULT_PARSER,
                path = target
            )
            return ScaleAnimation(animator)
        }

        @JvmStatic
        @Throws(ReaderException::class)
        fun createColorAnimation(
            target: AnimatorTarget,
            propertyName: PathSource
        ): ColorAnimation {
            // Same shape as the other builders, but it starts from the default scale and uses
            // AdIntentHelper.INSTANCE_3 as the callback.
            val animator = AnimatorFactory.create(
                startValue = AnimationDefaults.defaultScale(),
                endValue = propertyName,
                callback = AdIntentHelper.INSTANCE_3,
                path = target
            )
            return ColorAnimation(animator)
        }

        @JvmStatic
        fun createCurveSpec(
            pHex: String, nHex: String, aHex: String, xHex: String, yHex: String
        ): ECParameterSpec {
            // p and n are parsed as decimal and the other three strings as hex, so malformed text
            // throws NumberFormatException.
            val p = BigInteger(pHex)
            val n = BigInteger(nHex)
            // Coefficient a is not read from input but fixed at p - 3; the string named aHex
            // becomes coefficient b.
            val a = p.subtract(BigInteger("3"))
            val b = BigInteger(aHex, 16)
            val x = BigInteger(xHex, 16)
            val y = BigInteger(yHex, 16)
            // The cofactor is fixed at 1. For example, with p = 23 this builds y^2 = x^3 + 20x + b
            // over the field of 23 elements.
            return ECParameterSpec(
                EllipticCurve(ECFieldFp(p), a, b),
                ECPoint(x, y),
                n,
                1
            )
        }

        @JvmStatic
        fun getCurveParameters(curve: Int): ECParameterSpec {
            val pHex: String
            val nHex: String
            val aHex: String
            val xHex: String
            val yHex: String
            // curve is 1-based: curve 1 reads curveIndices[0]. A value below 1 or beyond the table
            // throws ArrayIndexOutOfBoundsException, and a table entry outside 1..3 throws
            // NoSuchAlgorithmException.
            when (CurveTable.curveIndices[curve - 1]) {
                1 -> {
                    pHex = "115792089210356248762697446949407573530086143415290314195533631308867097853951"
                    nHex = "115792089210356248762697446949407573529996955224135760342422259061068512044369"
                    aHex = "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b"
                    xHex = "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296"
                    yHex = "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5"
                }
                2 -> {
                    pHex = "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319"
                    nHex = "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643"
                    aHex = "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef"
                    xHex = "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7"
                    yHex = "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f"
                }
                3 -> {
                    pHex = "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151"
                    nHex = "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449"
                    aHex = "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00"
                    xHex = "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66"
                    yHex = "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650"
                }
                else -> throw NoSuchAlgorithmException("curve not implemented:" + androidx.fragment.app.b1_2.j(curve))
            }
            return createCurveSpec(pHex, nHex, aHex, xHex, yHex)
        }

        @JvmStatic
        fun charsMatch(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            // Identical characters match whether or not ignoreCase is set.
            if (a == b) return true
            if (!ignoreCase) return false
            val aUpper = Character.toUpperCase(a)
            val bUpper = Character.toUpperCase(b)
            // Also comparing the lowercase forms of the uppercased characters catches letters
            // whose uppercase forms differ while their lowercase forms agree.
            return aUpper == bUpper || Character.toLowerCase(aUpper) == Character.toLowerCase(bUpper)
        }

        // Copies the collection into a new array, growing it if the collection yields more elements than its size.
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // The size is only a starting hint; the loop trusts the iterator, so each element it
            // yields is stored even if the count differs from size.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        // When the array is full and more elements remain, it grows by about half:
                        // at i = 10, (31) ushr 1 gives 15.
                        if (i >= result.size) {
                            if (!iterator.hasNext()) return result
                            var newSize = (i * 3 + 1) ushr 1
                            // If i * 3 + 1 overflowed, newSize is not larger than i, so it jumps
                            // to the cap of 2147483645, or throws if i has already reached that
                            // cap.
                            if (newSize <= i) {
                                if (i >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else {
                            if (!iterator.hasNext()) {
                                // Fewer elements than size are trimmed to the count read; for
                                // example, size 5 with 3 elements yields a 3-length array.
                                return Arrays.copyOf(result, i)
                            }
                        }
                    }
                }
            }
            return EMPTY_ARRAY
        }

        // Fills the given array when it is large enough, otherwise a new array of the same component type.
        @JvmStatic
        fun toTypedArray(thisCollection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var result: Array<Any?>
            val size = thisCollection.size
            // For an empty collection, the caller's array is returned, with slot 0 set to null if
            // the array has one.
            if (size == 0) {
                result = array
                if (result.size > 0) {
                    result[0] = null
                }
                return result
            }
            val iterator = thisCollection.iterator()
            if (!iterator.hasNext()) {
                result = array
                if (result.size > 0) {
                    result[0] = null
                }
                return result
            }
            // The caller's array is reused when it fits; otherwise reflection makes a new array of
            // the same component type, sized to the collection.
            result = if (size <= array.size) {
                array
            } else {
                @Suppress("UNCHECKED_CAST")
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else {
                    if (!iterator.hasNext()) {
                        // When filling the caller's array, the slot after the last element is
                        // nulled and the same array is returned. For example, a length-5 array
                        // given 3 elements ends with slots 0..2 filled and slot 3 null.
                        if (result === array) {
                            array[i] = null
                            return array
                        }
                        // An array that was grown or created by reflection is trimmed to the i
                        // elements actually stored.
                        return Arrays.copyOf(result, i)
                    }
                }
            }
        }

        @JvmStatic
        fun isSpace(char: Char): Boolean = Character.isWhitespace(char) || Character.isSpaceChar(char)

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getFieldPrime(curve: EllipticCurve): BigInteger {
            // Only prime fields are accepted; a curve over a binary field throws.
            val field = curve.field as? ECFieldFp
                ?: throw GeneralSecurityException("Only curves over prime order fields are supported")
            return field.p
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun validatePoint(point: ECPoint, curve: EllipticCurve) {
            val p = getFieldPrime(curve)
            val x = point.affineX
            val y = point.affineY
            // Null affine coordinates are treated as the point at infinity, which is rejected.
            if (x == null || y == null) {
                throw GeneralSecurityException("point is at infinity")
            } else if (x.signum() == -1 || x >= p) {
                throw GeneralSecurityException("x is out of range")
            } else if (y.signum() == -1 || y >= p) {
                throw GeneralSecurityException("y is out of range")
            } else {
                // check that y^2 = x^3 + ax + b (mod p)
                val lhs = y.multiply(y).mod(p) // y^2
                // The right side is computed in Horner form, (x*x + a)*x + b, and reduced once at
                // the end. For example, with p = 23, a = 1, b = 1 and point (3, 10): lhs = 100 mod
                // 23 = 8, and rhs = (9+1)*3+1 = 31 mod 23 = 8, so the check passes.
                val rhs = x.multiply(x)  // x^2
                    .add(curve.a).multiply(x) // x^3 + ax
                    .add(curve.b).mod(p)      // x^3 + ax + b
                if (lhs != rhs) {
                    throw GeneralSecurityException("Point is not on curve")
                }
            }
        }
    }

    override fun getToken(): Any? {
        val authFuture = (v6.t7_2.e.a() as v6.w7_2).h()
        return authFuture
    }

    override fun b(container: q8.s_2): Any? {
        // Hands the container straight to the registrar's component lambda and returns its result.
        return FirebaseMessagingRegistrar.`_lambda$getComponents$0$FirebaseMessagingRegistrar`(container)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any? {
        // A null provider uses the platform's default provider lookup; otherwise the generator
        // must come from the given provider. Either way, an unavailable algorithm throws
        // NoSuchAlgorithmException.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    @Throws(c6.b_2::class)
    override fun i(task: g7.i_2): Any? {
        // task.j() must return a Boolean. False raises the declared exception, wrapping a Status
        // with code 13 and the message shown; true returns null.
        if (!(task.j() as Boolean)) {
            throw c6.b_2(Status(13, "listener already unregistered"))
        }
        return null
    }
}
