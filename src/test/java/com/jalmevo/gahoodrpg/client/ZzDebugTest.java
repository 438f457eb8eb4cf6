package com.jalmevo.gahoodrpg.client;
import org.junit.jupiter.api.Test;
class ZzDebugTest {
    @Test void dbg() throws Exception {
        var host = com.jalmevo.gahoodrpg.TestHost.get();
        var p = host.player;
        var data = com.jalmevo.gahoodrpg.common.capabilities.Capabilities.serverPlayer(p).getGraveboxData();
        var f = data.getClass().getDeclaredField("cache"); f.setAccessible(true);
        System.out.println("DBG box " + data.getBoxPos() + " cache " + ((java.util.Collection<?>) f.get(data)).size() + " keep " + com.jalmevo.gahoodrpg.common.capabilities.Capabilities.serverPlayer(p).shouldKeepEquipmentOnDeath() + " items " + p.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList() + " armor " + p.m_150109_().f_35975_ + " off " + p.m_150109_().f_35976_);
    }
}
