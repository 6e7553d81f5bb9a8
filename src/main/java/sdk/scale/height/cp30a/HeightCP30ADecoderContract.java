/*
 * A marker interface that gives the height scale decoder the HeightDecoder contract without adding
 * methods.
 */
package sdk.scale.height.cp30a;

import sdk.scale.height.decoder.HeightDecoder;

public interface HeightCP30ADecoderContract extends HeightDecoder {

}
