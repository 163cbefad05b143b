package i.t.g.tracking

/**
 * Event names and values for AnalyticsFacade.onEvent; renaming changes what gets reported.
 */
object TrackEvents {
    const val popAgreement = "Pop_Agreement"
    const val agree = "Agree"
    const val out = "Out"
    const val inputSet1st = "Input_Set_1st"
    const val inputSet2nd = "Input_Set_2nd"
    const val inputReSet = "Input_ReSet"
    const val click = "Click"
    const val finish = "Finish"

    // Does nothing.
    fun load() {}
}
