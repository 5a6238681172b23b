package base

import java.io.Serializable

/** The base of the screens' saved states. */
open class BaseState : Serializable
