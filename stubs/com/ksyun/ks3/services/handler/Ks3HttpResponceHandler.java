// Stands in for com.ksyun.ks3.services.handler.Ks3HttpResponceHandler of the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.handler;

public class Ks3HttpResponceHandler {
}
