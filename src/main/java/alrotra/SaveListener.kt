package alrotra

/** Handed to ImageSaver by the screens that save an image. */
interface SaveListener
