package listcontrol

/** Receiver of ActionRunner kind 9's PrimaryAction. */
interface PrimaryController {
    fun handle(action: Any)
}

/** Receiver of ActionRunner kind 10's SecondaryAction. */
interface SecondaryController {
    fun handle(action: Any)
}
