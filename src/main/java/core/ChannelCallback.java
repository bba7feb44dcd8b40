package core;

/** Gives a texture request the surface it asks for. */
public interface ChannelCallback {
    void provideSurface(TextureRequest textureRequest);
}
