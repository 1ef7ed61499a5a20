package feedback

/**
 * An annex attached to a feedback file; it travels inside FileInfoExtendContent as JSON.
 */
class Annex
