// Stand-in of Forge's event for the stand-in host.
package net.minecraftforge.eventbus.api;

public class Event {
}
