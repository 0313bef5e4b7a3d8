package app.api

import com.google.gson.annotations.SerializedName

/** Index of the last operator message the guest has seen. */
class OperatorRequest(@SerializedName("index") val index: Long)
