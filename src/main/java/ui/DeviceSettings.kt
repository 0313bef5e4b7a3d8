package ui

import java.util.UUID

/**
 * Identity of this installation towards the backend: each registration is a new app instance.
 */
class DeviceSettings {
    fun newAppInstanceId(): String = UUID.randomUUID().toString()
}
