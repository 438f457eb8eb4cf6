// Stand-in for net.minecraft.client.Minecraft: the client singleton; the host fills player, level, screen and camera; opening a screen releases the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public LocalPlayer f_91074_;              // player
    public ClientLevel f_91073_;              // level
    public Screen f_91080_;                   // screen
    public Entity f_91075_;                   // cameraEntity
    public final Font f_91062_ = new Font();  // font
    public final Options f_91066_ = new Options(); // options
    private final Window window = new Window();
    private final EntityModelSet entityModels = new EntityModelSet();

    // getInstance()
    public static Minecraft m_91087_() {
        return instance;
    }

    // setScreen(Screen): the new screen is initialised at the window's GUI size
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            KeyMapping.m_90847_(); // opening a screen releases every key mapping
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    private final net.minecraft.client.sounds.SoundManager soundManager = new net.minecraft.client.sounds.SoundManager();

    // getSoundManager()
    public net.minecraft.client.sounds.SoundManager m_91106_() {
        return soundManager;
    }

    // getWindow()
    public Window m_91268_() {
        return window;
    }

    // getCameraEntity()
    public Entity m_91288_() {
        return f_91075_;
    }

    // getEntityModels()
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    // getConnection()
    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    // shouldEntityAppearGlowing(Entity): no outlines here
    public boolean m_91314_(Entity entity) {
        return false;
    }
}
