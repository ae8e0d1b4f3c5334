/*
 * Resolves types referenced from protobuf declaration metadata, where each reference is stored
 * either inline as a Type message or as an integer id into a shared TypeTable. The resolvers
 * prefer the inline form and fall back to typeTable lookup by id. Mandatory references throw
 * IllegalStateException when neither form is present, while optional ones return null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

fun classSupertypes(klass: ProtoBuf.Class, typeTable: TypeTable): List<ProtoBuf.Type> {
    val ids = klass.supertypeIdList
    // A non-empty inline list wins and the ids are ignored. Otherwise each id is resolved in
    // order, so a class with neither form yields an empty list, not an error.
    val result = klass.supertypeList.takeIf(List<*>::isNotEmpty) ?: ids.map(typeTable::get)
    return result
}

/**
 * A function must carry a return type, so having neither the inline type nor an id is an error and
 * throws.
 */
fun functionReturnType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type {
    return if (function.hasReturnType()) function.returnType
    else if (function.hasReturnTypeId()) typeTable[function.returnTypeId]
    else throw IllegalStateException("No returnType in ProtoBuf.Function")
}

/**
 * Null here corresponds exactly to functionHasReceiver returning false, since both test the same
 * two flags.
 */
fun functionReceiverType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type?
        = if (function.hasReceiverType()) function.receiverType
        else if (function.hasReceiverTypeId()) typeTable[function.receiverTypeId]
        else null

/**
 * Returns true if and only if the specified function has an extension receiver.
 */
fun functionHasReceiver(function: ProtoBuf.Function): Boolean = function.hasReceiverType() || function.hasReceiverTypeId()

fun propertyReturnType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type {
    return if (property.hasReturnType()) property.returnType
    else if (property.hasReturnTypeId()) typeTable[property.returnTypeId]
    else throw IllegalStateException("No returnType in ProtoBuf.Property")
}

/**
 * Same pairing as for functions: a null result matches propertyHasReceiver returning false.
 */
fun propertyReceiverType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type? {
    return if (property.hasReceiverType()) property.receiverType
    else if (property.hasReceiverTypeId()) typeTable[property.receiverTypeId]
    else null
}

/**
 * Returns true if and only if the specified property has an extension receiver.
 */
fun propertyHasReceiver(property: ProtoBuf.Property): Boolean
        = property.hasReceiverType() || property.hasReceiverTypeId()

/**
 * Uses the same list rule as classSupertypes, so a parameter with neither an inline list nor ids
 * gets an empty list.
 */
fun typeParameterUpperBounds(typeParameter: ProtoBuf.TypeParameter, typeTable: TypeTable): List<ProtoBuf.Type> {
    val ids = typeParameter.upperBoundIdList
    val result = typeParameter.upperBoundList.takeIf(List<*>::isNotEmpty) ?: ids.map(typeTable::get)
    return result
}

/**
 * A value parameter's type is mandatory, unlike its optional vararg element type further down.
 */
fun valueParameterType(valueParameter: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type {
    return if (valueParameter.hasType()) valueParameter.type
    else if (valueParameter.hasTypeId()) typeTable[valueParameter.typeId]
    else throw IllegalStateException("No type in ProtoBuf.ValueParameter")
}

/**
 * Callers must handle null, which is returned when the argument sets neither the inline type nor a
 * type id.
 */
fun typeArgumentType(typeArgument: ProtoBuf.Type.Argument, typeTable: TypeTable): ProtoBuf.Type?
        = if (typeArgument.hasType()) typeArgument.type
        else if (typeArgument.hasTypeId()) typeTable[typeArgument.typeId]
        else null

fun outerType(type: ProtoBuf.Type, typeTable: TypeTable): ProtoBuf.Type? {
    return if (type.hasOuterType()) type.outerType
    else if (type.hasOuterTypeId()) typeTable[type.outerTypeId]
    else null
}

fun abbreviatedType(type: ProtoBuf.Type, typeTable: TypeTable): ProtoBuf.Type? {
    return if (type.hasAbbreviatedType()) type.abbreviatedType
    else if (type.hasAbbreviatedTypeId()) typeTable[type.abbreviatedTypeId]
    else null
}

fun flexibleUpperBound(type: ProtoBuf.Type, typeTable: TypeTable): ProtoBuf.Type? {
    return if (type.hasFlexibleUpperBound()) type.flexibleUpperBound
    else if (type.hasFlexibleUpperBoundId()) typeTable[type.flexibleUpperBoundId]
    else null
}

/**
 * Both the underlying and the expanded type of an alias are mandatory, so each accessor throws
 * when absent.
 */
fun typeAliasUnderlyingType(typeAlias: ProtoBuf.TypeAlias, typeTable: TypeTable): ProtoBuf.Type {
    return if (typeAlias.hasUnderlyingType()) typeAlias.underlyingType
    else if (typeAlias.hasUnderlyingTypeId()) typeTable[typeAlias.underlyingTypeId]
    else throw IllegalStateException("No underlyingType in ProtoBuf.TypeAlias")
}

fun typeAliasExpandedType(typeAlias: ProtoBuf.TypeAlias, typeTable: TypeTable): ProtoBuf.Type {
    return if (typeAlias.hasExpandedType()) typeAlias.expandedType
    else if (typeAlias.hasExpandedTypeId()) typeTable[typeAlias.expandedTypeId]
    else throw IllegalStateException("No expandedType in ProtoBuf.TypeAlias")
}

fun varargElementType(parameter: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type? {
    return if (parameter.hasVarargElementType()) parameter.varargElementType
    else if (parameter.hasVarargElementTypeId()) typeTable[parameter.varargElementTypeId]
    else null
}

/**
 * Returns null when the class records no inline-class underlying type in either form.
 */
fun inlineClassUnderlyingType(klass: ProtoBuf.Class, typeTable: TypeTable): ProtoBuf.Type? {
    return if (klass.hasInlineClassUnderlyingType()) klass.inlineClassUnderlyingType
    else if (klass.hasInlineClassUnderlyingTypeId()) typeTable[klass.inlineClassUnderlyingTypeId]
    else null
}
