package app.ui.callbacks

/**
 * The activity that hosts the app's screens; holders of one cast it to BaseActivity to open or
 * close a screen.
 */
interface ActivityHost
