// Stand-in for AndServer's Multipart: upload limits of a server.
package com.yanzhenjie.andserver.framework.config;

public class Multipart {
}
