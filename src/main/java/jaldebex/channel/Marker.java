package jaldebex.channel;

// Interface without members
public interface Marker {
}
