package feedback

/**
 * A media file attached to a feedback file; it travels inside FileInfoExtendContent as JSON.
 */
class MediaFile
