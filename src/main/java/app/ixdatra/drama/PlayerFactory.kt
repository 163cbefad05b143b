package app.ixdatra.drama

object PlayerFactory {
    /**
     * platform 2 selects KsTubePlayer and 1 selects DramaPlayerImpl. Any other value, an id that
     * fails toLong, or a constructor that throws gives null.
     */
    fun createPlayer(id:String,platform:Int,listener:PlayerCallback): DramaPlayer? {
        if (platform == 2) {
            try {
                return KsTubePlayer(id.toLong(),listener);
            }catch (ex:Exception){
                ex.printStackTrace()
                return null
            }
        }else if (platform == 1) {
            try {
                return DramaPlayerImpl(id.toLong(), listener);
            }catch (ex:Exception){
                ex.printStackTrace()
                return null
            }
        }
        return null;
    }
}
