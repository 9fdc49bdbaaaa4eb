/*
 * Serializes SparseArraySurrogate as a two-element structure: a list of Int keys at index 0 and a
 * list of values at index 1, with each value handled by the supplied valueSerializer. serialize
 * writes both lists in that order. deserialize accepts either sequential input or indexed elements
 * in any order. Both directions share the one descriptor built at construction.
 */
package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal class SparseArraySerializer<V>(private val valueSerializer: KSerializer<V>) :
  GeneratedSerializer<SparseArraySurrogate<V>> {

  /**
   * Element indices 0 and 1 declared here must match those used in serialize, deserialize and
   * childSerializers.
   */
  override val descriptor = PluginGeneratedSerialDescriptor(
    "androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate",
    this,
    2
  ).apply {
    addElement("keys")
    addElement("values")
  }

  override fun serialize(encoder: Encoder, value: SparseArraySurrogate<V>) {

    val htmlOutP: CompositeEncoder = encoder.beginStructure(descriptor)
    htmlOutP.encodeSerializableElement(
      descriptor,
      0,
      ListSerializer(Int.serializer()),
      value.keys
    )
    htmlOutP.encodeSerializableElement(
      descriptor,
      1,
      ListSerializer(valueSerializer),
      value.values
    )

    htmlOutP.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): SparseArraySurrogate<V> {
    var keys: List<Int>? = null
    var values: List<V>? = null

    val inputComposite = decoder.beginStructure(descriptor)
    // Only formats that guarantee declared order decode sequentially, so both lists are read by
    // fixed index without asking for the next index.
    if (inputComposite.decodeSequentially()) {
      keys = inputComposite.decodeSerializableElement(
        descriptor,
        0,
        ListSerializer(Int.serializer()),
        null
      )
      values = inputComposite.decodeSerializableElement(
        descriptor,
        1,
        ListSerializer(valueSerializer),
        null
      )
    } else {
      var finished = false
      while (!finished) {
        when (val decodeIndex = inputComposite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> finished = true
          // Passing the earlier value lets a repeated field be merged with or replace what was
          // already decoded, as the format decides.
          0 -> keys = inputComposite.decodeSerializableElement(
            descriptor,
            0,
            ListSerializer(Int.serializer()),
            keys
          )
          1 -> values = inputComposite.decodeSerializableElement(
            descriptor,
            1,
            ListSerializer(valueSerializer),
            values
          )
          else -> throw UnknownFieldException("An unknown field for index $decodeIndex")
        }
      }
    }
    inputComposite.endStructure(descriptor)

    // Both fields are required; report every one that never appeared in the input
    val missingFields = buildList {
      if (keys == null) add("keys")
      if (values == null) add("values")
    }
    if (missingFields.isNotEmpty()) {
      throw MissingFieldException(missingFields, descriptor.serialName)
    }

    // Both lists are non-null here because the check above throws otherwise.
    return SparseArraySurrogate(keys!!, values!!)
  }

  /**
   * Gives the format the element serializers in the same index order as the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(ListSerializer(Int.serializer()), ListSerializer(valueSerializer))

  /**
   * Reports valueSerializer as the serializer for the type parameter V.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(valueSerializer)
}
