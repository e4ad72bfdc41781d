/*
 * Lists the hint keys a caller may pass to a barcode reader; the constants carry no values of
 * their own.
 */
package unnamed;

/**
 * <p>Encapsulates a type of hint that a caller may pass to a barcode reader.</p>
 */
public enum DecodeHintType {

    OTHER,

    PURE_BARCODE,

    POSSIBLE_FORMATS,

    TRY_HARDER,

    CHARACTER_SET,

    ALLOWED_LENGTHS,

    ASSUME_CODE_39_CHECK_DIGIT,

    NEED_RESULT_POINT_CALLBACK,

}
