package obtelio

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import resourcecompat.ComplexColor
import resourcecompat.TypedArrayAttrs

/**
 * Wraps an [XmlPullParser] used for parsing vector assets.
 *
 * Every attribute read through this parser merges the changing configurations of the
 * [TypedArray] it was read from into [config].
 */
internal class AndroidObteLio(
    xmlParser: XmlResourceParser
) {
    // effectively XmlPullParser because XmlResourceParser itself extends the interface
    // we use a typed parameter here to ensure this `value` must be an asset parser.
    val xmlParser: XmlPullParser = xmlParser

    /**
     * Changing configurations collected from [TypedArray.getChangingConfigurations].
     */
    var config: Int = 0

    /**
     * Obtains the attributes [attrs] of [set] and records their changing configurations.
     */
    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray =
        TypedArrayAttrs.obtainAttributes(res, theme, set, attrs).apply {
            // Merged right after obtaining, so the bits count even when no attribute is read from
            // the array.
            addConfig(changingConfigurations)
        }

    /**
     * [TypedArrayAttrs.namedComplexColor]
     */
    fun readBrushAttribute(
        array: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        index: Int
    ): ComplexColor = TypedArrayAttrs.namedComplexColor(array, xmlParser, theme, attrName, index)
        .also { addConfig(array.changingConfigurations) }

    /**
     * [TypedArrayAttrs.namedFloat]
     */
    fun readFloat(
        array: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float
    ) = TypedArrayAttrs.namedFloat(
        array,
        xmlParser,
        name,
        index,
        defaultValue
    ).also {
        // The array's configurations are merged whatever value comes back, including defaultValue.
        addConfig(array.changingConfigurations)
    }

    /**
     * [TypedArrayAttrs.namedInt]
     */
    fun readInt(array: TypedArray, name: String, index: Int, defaultValue: Int) =
        TypedArrayAttrs.namedInt(
            array,
            xmlParser,
            name,
            index,
            defaultValue
        ).also {
            addConfig(array.changingConfigurations)
        }

    /**
     * [TypedArray.getString]
     */
    fun readString(array: TypedArray, index: Int) = array.getString(index).also {
        // The configurations are merged even when getString returns null.
        addConfig(array.changingConfigurations)
    }

    /**
     * Merges [config] into the collected changing configurations.
     */
    fun addConfig(config: Int) {
        // Bitwise OR only ever adds bits, so merges are order-independent and repeats change
        // nothing, e.g. 0x1 then 0x4 gives 0x5.
        this.config = this.config or config
    }

    /**
     * Equality covers the mutable config, so two parsers over the same xmlParser differ once their
     * reads merge different bits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidObteLio) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    /**
     * The hash changes whenever a read adds config bits, so a parser kept in a hashed collection
     * must not read further.
     */
    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config

    override fun toString(): String = "AndroidObteLio(xmlParser=$xmlParser, config=$config)"
}
