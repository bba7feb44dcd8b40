/*
 * Keeps the locals of ReadScope.readData, including the open FileInputStream, across suspension.
 * invokeSuspend saves the resumed result in value and calls the static readData with the owning
 * scope and this object.
 */
package app.camera.image;

import java.io.FileInputStream;

public final class FileReadContinuation extends b8.BaseContinuation {
    public int state;
    public Object value;
    public FileInputStream stream;
    public Object data;
    public final ReadScope owner;
    public FileReadContinuation(ReadScope readScope, b8.BaseContinuation completion) {
        super(completion);
        this.owner = readScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume rather than a new read.
        this.state |= Integer.MIN_VALUE;
        return ReadScope.readData(this.owner, this);
    }
}
