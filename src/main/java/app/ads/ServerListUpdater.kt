/*
 * Passes a fetched server list response to ServerManager.parseServers.
 */
package app.ads

object ServerListUpdater : (String) -> Unit {
    override fun invoke(content: String) {
        ServerManager.parseServers(content)
    }
}
