package com.welvilia.ixdatra.user.event

/** Posted on the EventBus whenever the current user is stored or cleared. */
class UpdateUserInfoEvent
