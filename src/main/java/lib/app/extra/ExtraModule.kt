package lib.app.extra

import lib.base.module.BaseModule

/** A module slot with no work of its own; it takes every phase as the others do. */
class ExtraModule : BaseModule()
