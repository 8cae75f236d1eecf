// Stand-in for Minecraft 1.20.1 GameJoinS2CPacket (intermediary class_2678): the registries and the world joined.
package net.minecraft;

public record class_2678(class_5455 comp_90, class_5321<class_1937> comp_92) {
}
