/*
 * Abstract base that leaves every Collection<Any> member to subclasses.
 */
package collections

abstract class CollectionBase : Collection<Any>
