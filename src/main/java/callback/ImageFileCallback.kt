package callback

/**
 * Marks a screen that receives image files (RegisterPrintFragment); nothing calls it through this
 * type.
 */
interface ImageFileCallback
