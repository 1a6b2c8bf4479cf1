/*
 * Kept beside the possibly null intent of a UserRecoverableAuthException.
 */
package enums

/** Why a recoverable sign-in exception carries no recovery intent. */
enum class IntentErrorType {
    NOT_PROVIDED,
    UNEXPECTED,
    NOT_SUPPORTED,
}
