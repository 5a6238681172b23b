package app.base

/** Base of the one-off events and effects that the view models hand to their screens. */
abstract class BaseEvent
