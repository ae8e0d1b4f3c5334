/*
 * Models a version number from a vararg of Ints. The first three become major, minor and patch,
 * with -1 for any that are missing, and the rest form preRelease. Equality needs the same concrete
 * subclass and matching components. The comparison helpers look only at major, minor and patch.
 */
package unnamed

abstract class Version(
  private vararg val numbers: Int
) {

  val major: Int = numbers.getOrNull(0) ?: -1

  val minor: Int = numbers.getOrNull(1) ?: -1

  private val patch: Int = numbers.getOrNull(2) ?: -1

  private val preRelease = numbers.run {
    if (size > 3) drop(3) else emptyList()
  }

  public companion object

  /**
   * The javaClass check makes two different subclasses with the same numbers unequal.
   */
  override fun equals(other: Any?) =
    other is Version
      && javaClass == other.javaClass
      && major == other.major
      && minor == other.minor
      && patch == other.patch
      && preRelease == other.preRelease

  /**
   * Each step computes hash*32 + next. For 1.2.3 with an empty preRelease (list hash 1): 1, then
   * 34, then 1091, then 34913.
   */
  override fun hashCode(): Int {
    var hash = major
    hash += hash * 31 + minor
    hash += hash * 31 + patch
    hash += hash * 31 + preRelease.hashCode()
    return hash
  }

  /**
   * Compares major, minor and patch in that order. Missing parts count as -1, so
   * Version(2).isAtMost(2, 0, 0) is true.
   */
  fun isAtMost(otherMajor: Int, otherMinor: Int, otherPatch: Int): Boolean {
    if (major < otherMajor) return true
    if (major > otherMajor) return false
    if (minor < otherMinor) return true
    if (minor > otherMinor) return false
    return patch <= otherPatch
  }

  fun isAtLeast(otherMajor: Int, otherMinor: Int, otherPatch: Int): Boolean {
    if (major > otherMajor) return true
    if (major < otherMajor) return false
    if (minor > otherMinor) return true
    if (minor < otherMinor) return false
    return patch >= otherPatch
  }

  fun isAtLeast(version: Version): Boolean =
    isAtLeast(version.major, version.minor, version.patch)

  /**
   * For a non-zero major, this needs the same major and a minor no higher than ourVersion's. So
   * 1.2 against 1.3 is true and 1.4 against 1.3 is false. Patch is ignored.
   */
  protected fun isCompatibleWith(ourVersion: Version): Boolean {
    return if (major == 0) {
      // A 0.x version only matches another 0.x version with the same minor version.
      ourVersion.major == 0 && minor == ourVersion.minor
    } else {
      major == ourVersion.major && minor <= ourVersion.minor
    }
  }

  /**
   * Returns the stored array, not a copy. major, minor, patch and preRelease were read at
   * construction and do not follow later edits to it.
   */
  fun toArray(): IntArray = numbers

  override fun toString(): String {
    // Components after the first -1 are not shown
    val parts = buildList {
      for (number in toArray()) {
        if (number == -1) break
        add(number)
      }
    }

    // (1, 2, -1, 5) prints "1.2", and an empty array or a leading -1 prints "unknown".
    return parts.takeIf { it.isNotEmpty() }
      ?.joinToString(".")
      ?: "unknown"
  }
}
