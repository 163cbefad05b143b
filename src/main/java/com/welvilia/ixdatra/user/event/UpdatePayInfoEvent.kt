package com.welvilia.ixdatra.user.event

/** Posted on the EventBus when the pay page closes, so payment state can be refreshed. */
class UpdatePayInfoEvent
