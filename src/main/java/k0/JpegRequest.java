package k0;

/** A request to turn an image packet into a JPEG packet of jpegQuality. */
public final class JpegRequest {
    public final u0.ImagePacket packet;
    public final int jpegQuality;

    public JpegRequest(u0.ImagePacket packet, int jpegQuality) {
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }
}
