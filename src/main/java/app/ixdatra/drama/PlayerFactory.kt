package app.ixdatra.drama

object PlayerFactory {
    /**
     * from 2 selects KsTubePlayer and 1 selects DramaPlayerImpl. Any other value, an id that fails
     * toLong, or a constructor that throws gives null.
     */
    fun createPlayer(id:String,from:Int,_listener:PlayerCallback): DramaPlayer? {
        if (from == 2) {
            try {
                return KsTubePlayer(id.toLong(),_listener);
            }catch (ex:Exception){
                ex.printStackTrace()
                return null
            }
        }else if (from == 1) {
            try {
                return DramaPlayerImpl(id.toLong(), _listener);
            }catch (ex:Exception){
                ex.printStackTrace()
                return null
            }
        }
        return null;
    }
}
