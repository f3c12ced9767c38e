/*
 * Builds a TLS trust configuration and hands it to ControlHttpClientCameras. Seven embedded PEM
 * certificates are parsed into X509Certificate objects and added, on top of the platform's default
 * trusted roots, to an OkHttp HandshakeCertificates. Three host names are also registered as
 * insecure hosts, so certificates from them are not authenticated. initTrustManagers delegates to
 * initTrustManagersV2, which stores the built object in clientCertificates and writes its socket
 * factory and trust manager into static fields of ControlHttpClientCameras. Nothing is configured
 * until that call is made, each successful call rebuilds and overwrites all three fields, and a
 * parse failure is only printed.
 */
package com.oblaza.library.net;

import com.vs.server.common.net.ControlHttpClientCameras;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.tls.HandshakeCertificates;

/**
 * Holds only static state and static methods. The private constructor keeps it from being
 * instantiated, so initTrustManagers is the single entry point and clientCertificates is the
 * shared result that other code reads.
 */
public class ControlTrustManagerCameras {

    /**
     * PEM text of one X.509 certificate, including its BEGIN and END marker lines. It becomes the
     * first trusted certificate in initTrustManagersV2. Its access is package-private, unlike the
     * private constants below, so other classes in this package can read it. The string is passed
     * to CertificateFactory as it stands, so a dropped line, changed character or damaged marker
     * makes generateCertificate throw, and then none of the seven certificates get installed.
     */
    static final String certificate1 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGrDCCBZSgAwIBAgIJAIqfFtuqgJpLMA0GCSqGSIb3DQEBCwUAMIG0MQswCQYD\n" +
            "VQQGEwJVUzEQMA4GA1UECBMHQXJpem9uYTETMBEGA1UEBxMKU2NvdHRzZGFsZTEa\n" +
            "MBgGA1UEChMRR29EYWRkeS5jb20sIEluYy4xLTArBgNVBAsTJGh0dHA6Ly9jZXJ0\n" +
            "cy5nb2RhZGR5LmNvbS9yZXBvc2l0b3J5LzEzMDEGA1UEAxMqR28gRGFkZHkgU2Vj\n" +
            "dXJlIENlcnRpZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTIwMDIyMzEyNDYyMloX\n" +
            "DTIyMDQyMzIyNTQwMlowOjEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRh\n" +
            "dGVkMRUwEwYDVQQDDAwqLm55Y3RtYy5vcmcwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
            "DwAwggEKAoIBAQCnTccIlw5qZM442PB9/j5WS2xcDmrMhFLWwA0q+tvs4rIjrnRc\n" +
            "qJ6Anxo36LWjZmj35EoSoyuQLEvcYX85pVemxfBnDGS6gCswxfD21lxcdrhHJGj+\n" +
            "2flbH4FoQJMAVG+0xS/jR6bWuP6CYB9j3Ym2VOWGdcwWIE/k56tEHLr45IwWWZ4f\n" +
            "z3ZKTqQQMuzomUZhAzdysx22Ic/ZHlcwe4TxsBEJANSNyhgUWlozjwxiEtYi5UUP\n" +
            "2Io9h1Hu5ELz/U2Ri669uqKf8G7sG8cGR6BpVuSYOmBDdxkNvsYMtFQVA04BorVn\n" +
            "UMUbpJbO653jHlcp6gOs+OEzkcd/MYMBI5u5AgMBAAGjggM4MIIDNDAMBgNVHRMB\n" +
            "Af8EAjAAMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAOBgNVHQ8BAf8E\n" +
            "BAMCBaAwOAYDVR0fBDEwLzAtoCugKYYnaHR0cDovL2NybC5nb2RhZGR5LmNvbS9n\n" +
            "ZGlnMnMxLTE3NDMuY3JsMF0GA1UdIARWMFQwSAYLYIZIAYb9bQEHFwEwOTA3Bggr\n" +
            "BgEFBQcCARYraHR0cDovL2NlcnRpZmljYXRlcy5nb2RhZGR5LmNvbS9yZXBvc2l0\n" +
            "b3J5LzAIBgZngQwBAgEwdgYIKwYBBQUHAQEEajBoMCQGCCsGAQUFBzABhhhodHRw\n" +
            "Oi8vb2NzcC5nb2RhZGR5LmNvbS8wQAYIKwYBBQUHMAKGNGh0dHA6Ly9jZXJ0aWZp\n" +
            "Y2F0ZXMuZ29kYWRkeS5jb20vcmVwb3NpdG9yeS9nZGlnMi5jcnQwHwYDVR0jBBgw\n" +
            "FoAUQMK9J47MNIMwojPX+2yz8LQsgM4wIwYDVR0RBBwwGoIMKi5ueWN0bWMub3Jn\n" +
            "ggpueWN0bWMub3JnMB0GA1UdDgQWBBSS/HUx79HOru2W3/Zb7Yxlp5UMNTCCAX0G\n" +
            "CisGAQQB1nkCBAIEggFtBIIBaQFnAHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n" +
            "43fNDsgN3BAAAAFwchWsfQAABAMARzBFAiEA1SD0/JPPFmm8zd1ijr8jEsSmpeeG\n" +
            "7l/ox5KFtGzinhQCIHKMQ/au8TUSzo6LyEF/AM7ft/tnEBDnG1t41wTKRb/nAHUA\n" +
            "7ku9t3XOYLrhQmkfq+GeZqMPfl+wctiDAMR7iXqo/csAAAFwchWwWQAABAMARjBE\n" +
            "AiAsHbCqw1rut+3tMLYplqDsCVExDqOpUJIfGvkqTusVtwIgRhdXQiGL7rzkRzyw\n" +
            "sBsfZx2ia2vDN39cQNDcpxfuj58AdgBWFAaaL9fC7NP14b1Esj7HRna5vJkRXMDv\n" +
            "lJhV1onQ3QAAAXByFbLUAAAEAwBHMEUCIQDwb7evQDc/tAv57lns8ZeYUCROBt2r\n" +
            "z9G3ZG8JEOHarAIgKB4NkJaSNV/rnoT7d06LLqFmg+IrKFlJNkTs+FBLy4gwDQYJ\n" +
            "KoZIhvcNAQELBQADggEBAFrjcbxrVHphZUnG/353y7YeuCGJHM6SeGpBLm+4Aers\n" +
            "ru60ISjlnnUBLpL9zI4uSbeXIjLiwGxbYToI+/IFKIfvqP/c/WhoXsTZ3ZY88X3k\n" +
            "hu5f8XGBVa2GaIDml7djiMnM2Dv7UhQCKWbEDhs6L7neZJmHOsi6a/gzLVwdOse0\n" +
            "R0VEVkZ7JHhFus37OWmUFwBxZapfDgjuiIUt8C5fXFyg5x94WPdUidjIMcoA8ZVJ\n" +
            "JHnjOkMBtx6+gRl34ymdbLD1+edzqxJvi3xKnHBoTjrYErszEo6ppO4RlJrDGuBa\n" +
            "D0iP9nAJ0P4FvC8d4LFR4TuZOgSg2BNpG9IS1xQ++9I=\n" +
            "-----END CERTIFICATE-----\n";


    /**
     * Second embedded PEM certificate, also package-private, parsed into the second trusted
     * certificate. Each base64 line must stay intact. Any corruption here fails its parse and
     * aborts the whole setup, because all parses happen before anything is built or assigned.
     */
    static final String certificate2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGvzCCBaegAwIBAgIQRhBw9GUJCegSOdugd4CG/zANBgkqhkiG9w0BAQsFADCB\n" +
            "lTELMAkGA1UEBhMCR0IxGzAZBgNVBAgTEkdyZWF0ZXIgTWFuY2hlc3RlcjEQMA4G\n" +
            "A1UEBxMHU2FsZm9yZDEYMBYGA1UEChMPU2VjdGlnbyBMaW1pdGVkMT0wOwYDVQQD\n" +
            "EzRTZWN0aWdvIFJTQSBPcmdhbml6YXRpb24gVmFsaWRhdGlvbiBTZWN1cmUgU2Vy\n" +
            "dmVyIENBMB4XDTIwMDUxNDAwMDAwMFoXDTIxMDUxNDIzNTk1OVowgacxCzAJBgNV\n" +
            "BAYTAlVTMQ4wDAYDVQQREwU0ODkxMzERMA8GA1UECBMITWljaGlnYW4xEDAOBgNV\n" +
            "BAcTB0xhbnNpbmcxGzAZBgNVBAkTEjcyODUgUGFyc29ucyBEcml2ZTEaMBgGA1UE\n" +
            "ChMRU3RhdGUgb2YgTWljaGlnYW4xDTALBgNVBAsTBE1ET1QxGzAZBgNVBAMTEm1k\n" +
            "b3RjZi5zdGF0ZS5taS51czCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
            "AJz/fXL/MxS0cLuRXZbvvhTGVMk0fAhGLssu1jYrrqAU6mxXTPGqZwp1yhXgkh0m\n" +
            "PeBOTcxsMDCKfVpMDcT3HpGkDRNP8adbqcoTwWln6twTpnu9VIjWFW2QLyoY3wuH\n" +
            "skHmMrh5N479dXbNzsdKKJRs5URDJkKwH0Avseewwo6Q4KzzwVW47rsNtLsElFvu\n" +
            "XJvcw4SfxEZhTHFFj/+KzzP1jrpEZtj7SgLKzsiC+9MrR0VniX6j91/s8QxtbCz/\n" +
            "0bTu89dL87qwuiFAs+9aBcidc9+1YERrob0gDFHUyHN2ul6ia6E41AVpYhv0lHrS\n" +
            "7u9nhvPST93HFr/uNQzkhzECAwEAAaOCAvUwggLxMB8GA1UdIwQYMBaAFBfZ1iUn\n" +
            "Z/kxwklD2TA2RIxsqU/rMB0GA1UdDgQWBBQDVrxpv+mVGlTYCZClE+kI+8KhEzAO\n" +
            "BgNVHQ8BAf8EBAMCBaAwDAYDVR0TAQH/BAIwADAdBgNVHSUEFjAUBggrBgEFBQcD\n" +
            "AQYIKwYBBQUHAwIwSgYDVR0gBEMwQTA1BgwrBgEEAbIxAQIBAwQwJTAjBggrBgEF\n" +
            "BQcCARYXaHR0cHM6Ly9zZWN0aWdvLmNvbS9DUFMwCAYGZ4EMAQICMFoGA1UdHwRT\n" +
            "MFEwT6BNoEuGSWh0dHA6Ly9jcmwuc2VjdGlnby5jb20vU2VjdGlnb1JTQU9yZ2Fu\n" +
            "aXphdGlvblZhbGlkYXRpb25TZWN1cmVTZXJ2ZXJDQS5jcmwwgYoGCCsGAQUFBwEB\n" +
            "BH4wfDBVBggrBgEFBQcwAoZJaHR0cDovL2NydC5zZWN0aWdvLmNvbS9TZWN0aWdv\n" +
            "UlNBT3JnYW5pemF0aW9uVmFsaWRhdGlvblNlY3VyZVNlcnZlckNBLmNydDAjBggr\n" +
            "BgEFBQcwAYYXaHR0cDovL29jc3Auc2VjdGlnby5jb20wggEEBgorBgEEAdZ5AgQC\n" +
            "BIH1BIHyAPAAdgB9PvL4j/+IVWgkwsDKnlKJeSvFDngJfy5ql2iZfiLw1wAAAXIU\n" +
            "Zi6VAAAEAwBHMEUCIFADa1ZwpmFxuCExTdBHIa1d0+CTsPgqDKzCwB7oHrs8AiEA\n" +
            "kb6X6lAZd6+X4bfDDDJukFLEmplU/iLOuxVuOtqEqcEAdgCUILwejtWNbIhzH4KL\n" +
            "IiwN0dpNXmxPlD1h204vWE2iwgAAAXIUZi69AAAEAwBHMEUCIFFooop2tNLV6YX+\n" +
            "uGwlbR6QGPMTlDDChzgYWJpIxFM/AiEAkH2MZQjd0wDYc1WOpJ9aGjzxZfiPKjL9\n" +
            "O/1fazPS4G4wNQYDVR0RBC4wLIISbWRvdGNmLnN0YXRlLm1pLnVzghZtZG90Y2Zu\n" +
            "Z2RpLnN0YXRlLm1pLnVzMA0GCSqGSIb3DQEBCwUAA4IBAQAvvd8lzUqgkvonsSEs\n" +
            "oYQWKbRZjyhzwgsKl8w80ShABMIr3YmH3xr7f3u2M/a+UQjVkbgLeSNtF9Lx6UFI\n" +
            "7tZObdkQKmZQFDUbh2oeg+ZJ8QEekj3kp+CgMG0ZGL71PYWdMQ9paX72pn5Efq2s\n" +
            "ZsZbzWmB6qWFMro94XYLeeMfIu71SsN4pc9H47b645juURxQNj7Q84Yj7KENnQxT\n" +
            "Y0o28xO/gF+lSBR4TJJy3hxuK9AtsAZXKxKpwvXfJEpBKquUh1Rs8aL3fq6hCW5U\n" +
            "2+iPdMHNU3UirZHtVDkVq+DoqwkEdS+wgbG8sDO4pTVdn1d4gMo5Itku/d/SPueu\n" +
            "fI/k\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Third embedded PEM certificate, private to this class and parsed into the third trusted
     * certificate. Replacing it means swapping the whole block from the BEGIN line through the END
     * line, since the factory reads exactly one certificate from each string.
     */
    private static final String certificate3 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGDzCCBPegAwIBAgIQA6Saj64LeLoFDCsTyHfrPjANBgkqhkiG9w0BAQsFADBZ\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMTMwMQYDVQQDEypS\n" +
            "YXBpZFNTTCBUTFMgRFYgUlNBIE1peGVkIFNIQTI1NiAyMDIwIENBLTEwHhcNMjEw\n" +
            "MjAzMDAwMDAwWhcNMjIwMjAzMjM1OTU5WjAYMRYwFAYDVQQDDA0qLmlsY2hvc3Qu\n" +
            "Y29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp3jPdRuqHmu1CKNJ\n" +
            "TyuZl7b0T8N236M3ZAxdJJzSzOaRcfhvfBBkIWnk750vUKRSnlATftDTpa11N0YD\n" +
            "he0lms6q7tHHQUd213OjnBHp3RDYr98VO7URDiTZmdg3CHJix6mqwfZ3NhD5o1zl\n" +
            "btXZLWyf0nV8MRP3kamLyd1dnjFwJGRSd8s8M9Gn6sHIHk16Azp+177+XXTl53ws\n" +
            "frj5ybI8ffSrfU9yQQntzTZqkfRF2Sn3213sbyb5JFkALnhCC+wG8oofzc9K7kSJ\n" +
            "j9voh7s6mzKQ5WbjXJj2Feo//NHTIwmffAgr0kYjWoVWYEmc8wBhnLCC4lT1g4RH\n" +
            "yhI4nwIDAQABo4IDEjCCAw4wHwYDVR0jBBgwFoAUpI3lvnx55HAjbS4pNK0jWNz1\n" +
            "MX8wHQYDVR0OBBYEFM/6haFleQqWwOGtzNgQaT/A5NQpMCUGA1UdEQQeMByCDSou\n" +
            "aWxjaG9zdC5jb22CC2lsY2hvc3QuY29tMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwgZsGA1UdHwSBkzCBkDBGoESgQoZAaHR0\n" +
            "cDovL2NybDMuZGlnaWNlcnQuY29tL1JhcGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1\n" +
            "NjIwMjBDQS0xLmNybDBGoESgQoZAaHR0cDovL2NybDQuZGlnaWNlcnQuY29tL1Jh\n" +
            "cGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1NjIwMjBDQS0xLmNybDA+BgNVHSAENzA1\n" +
            "MDMGBmeBDAECATApMCcGCCsGAQUFBwIBFhtodHRwOi8vd3d3LmRpZ2ljZXJ0LmNv\n" +
            "bS9DUFMwgYUGCCsGAQUFBwEBBHkwdzAkBggrBgEFBQcwAYYYaHR0cDovL29jc3Au\n" +
            "ZGlnaWNlcnQuY29tME8GCCsGAQUFBzAChkNodHRwOi8vY2FjZXJ0cy5kaWdpY2Vy\n" +
            "dC5jb20vUmFwaWRTU0xUTFNEVlJTQU1peGVkU0hBMjU2MjAyMENBLTEuY3J0MAkG\n" +
            "A1UdEwQCMAAwggEDBgorBgEEAdZ5AgQCBIH0BIHxAO8AdQApeb7wnjk5IfBWc59j\n" +
            "pXflvld9nGAK+PlNXSZcJV3HhAAAAXdoeTIcAAAEAwBGMEQCIBnBHPTO/ISthChW\n" +
            "1WlVsyLVPfcnKF4Kxezju+AaX7BDAiBzGVqJPJ51qI1nWEonTMDGYy/sJ7vJQRFg\n" +
            "V7+L2joFYAB2ACJFRQdZVSRWlj+hL/H3bYbgIyZjrcBLf13Gg1xu4g8CAAABd2h5\n" +
            "MlYAAAQDAEcwRQIhAOWegJ2ZL4pFwWWM+umkxx9qyPn7WL+rQ4YIk1dK0nrnAiBC\n" +
            "4jJAR9W5Jhj3gFv5Pp91cedhkOhebru5QKYYR+/0azANBgkqhkiG9w0BAQsFAAOC\n" +
            "AQEAduFglaBEORc5YwqzZ5Ct/uHtW8Ij5/8iQbJ/z+7Mb50ZpIRRvVQpkLzx6cu1\n" +
            "MURz8N6kuY71Phm+fufAeX/VDYYdOyXZ2jcieilOoc297BBgAtJpu1kokPgWT0gW\n" +
            "WKZHmlAQFJTH0erRXkCG4ZjeB4VfUP/0uxLeCrS2KEVdXZjxE+pxzwYI8zpMes7b\n" +
            "bxBPmCC0F6J2YKiBsIFd+KA2wzXSHUTB3KIHg8pYn2oklhaSof8JsXFmaAUqOM76\n" +
            "yjX6kLeoLj0YaU7H5zDm/+w4nJzeJmeL7FrW3d2/U7nh/sqacr2WLxFtU0U/bsbd\n" +
            "BZw6zQvjkizBwoCSOUosH1S7xQ==\n" +
            "-----END CERTIFICATE-----";

    /**
     * Fourth embedded PEM certificate, parsed in the same way as the others. Whether a certificate
     * is trusted does not depend on its position among these constants. It depends only on being
     * passed to an addTrustedCertificate call in initTrustManagersV2.
     */
    private static final String certificate4 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGijCCBXKgAwIBAgIQBgKOz7QR1BmZT6SzerhvHzANBgkqhkiG9w0BAQsFADBZ\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMTMwMQYDVQQDEypS\n" +
            "YXBpZFNTTCBUTFMgRFYgUlNBIE1peGVkIFNIQTI1NiAyMDIwIENBLTEwHhcNMjEx\n" +
            "MjA5MDAwMDAwWhcNMjMwMTA5MjM1OTU5WjAYMRYwFAYDVQQDDA0qLmlsY2hvc3Qu\n" +
            "Y29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwUVduzZU9b8Vm7y5\n" +
            "xiZLlN5xyEFwk0T1l1ovVDsr/bxDqRGCylUWMIuNjDC2KDNfgwigyaRHJpn7fwe/\n" +
            "7ELbkCNg9keMW/tdNtpaDG9+BrqWX9YavaKjhtN0fynjp8NT7c3Ehd8sqTUxioFa\n" +
            "iGX32FbUsLIBtV9QqK2c1s+Q22wR03qWyeAqFn1Exw7H7HW3ZFfmjJy1ez+WwD+E\n" +
            "El7BdAxH7KhgctpeOy+NVxFYPcmCOlQ7Xwo3d99417RhENqLYqjKfdc91/haPkxG\n" +
            "l5+rXH9Q4bxvG3IceVrbyFe9Y7j0USmAAj5GdDplSCQn7m9MT4nr2fdBw5a78tAV\n" +
            "tabuFQIDAQABo4IDjTCCA4kwHwYDVR0jBBgwFoAUpI3lvnx55HAjbS4pNK0jWNz1\n" +
            "MX8wHQYDVR0OBBYEFDZ0rpteE1XhWfhRfOIMF92g9DrPMCUGA1UdEQQeMByCDSou\n" +
            "aWxjaG9zdC5jb22CC2lsY2hvc3QuY29tMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwgZsGA1UdHwSBkzCBkDBGoESgQoZAaHR0\n" +
            "cDovL2NybDMuZGlnaWNlcnQuY29tL1JhcGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1\n" +
            "NjIwMjBDQS0xLmNybDBGoESgQoZAaHR0cDovL2NybDQuZGlnaWNlcnQuY29tL1Jh\n" +
            "cGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1NjIwMjBDQS0xLmNybDA+BgNVHSAENzA1\n" +
            "MDMGBmeBDAECATApMCcGCCsGAQUFBwIBFhtodHRwOi8vd3d3LmRpZ2ljZXJ0LmNv\n" +
            "bS9DUFMwgYUGCCsGAQUFBwEBBHkwdzAkBggrBgEFBQcwAYYYaHR0cDovL29jc3Au\n" +
            "ZGlnaWNlcnQuY29tME8GCCsGAQUFBzAChkNodHRwOi8vY2FjZXJ0cy5kaWdpY2Vy\n" +
            "dC5jb20vUmFwaWRTU0xUTFNEVlJTQU1peGVkU0hBMjU2MjAyMENBLTEuY3J0MAkG\n" +
            "A1UdEwQCMAAwggF+BgorBgEEAdZ5AgQCBIIBbgSCAWoBaAB1AK33vvp8/xDIi509\n" +
            "nB4+GGq0Zyldz7EMJMqFhjTr3IKKAAABfaBu2P8AAAQDAEYwRAIgDaVBqOLF9e+u\n" +
            "fG7OD4hkYJNdTQZZ44S3eDN+MXCbTFwCIAZkk7eCVKfwpnHkiZUsGTtGfe1a2nnY\n" +
            "rpk9Xz4qs4+DAHcANc8ZG7+xbFe/D61MbULLu7YnICZR6j/hKu+oA8M71kwAAAF9\n" +
            "oG7Y1wAABAMASDBGAiEAgM9sWuQysiqgM1JIq0VXnDaSZQpgkxhNy1OVInhPWsIC\n" +
            "IQDNIbHKJgOTU57wcQoMcCMlP3hfnYlUYe/UI6qi4sVnpgB2ALNzdwfhhFD4Y4bW\n" +
            "BancEQlKeS2xZwwLh9zwAw55NqWaAAABfaBu2PIAAAQDAEcwRQIhAKKCDOGhr4h+\n" +
            "+p9xfsdkzUclxjQE8tinN71T4UEgdYhQAiAKVKPWmfJpvdxABJFXUmXUZhFINM9Y\n" +
            "moXuT9OvpS6G5TANBgkqhkiG9w0BAQsFAAOCAQEACPZ3NYT88iSqlkkqyAe/ecxN\n" +
            "SsHNdK3L0wNf87vxjxk3y+jZ5A6dvSZz9RPu7knpCFoSp2oW0//NTeW3UkVL3wrv\n" +
            "XOoxIJo5nKvKv8eD5FkmvTcm15ZzxKbDJkMinCNmMaqItZPW/Qm/HW/2i2vJ6l6Q\n" +
            "qgmDjU8rzaGmwucACNH2yDJ7OVRFpDA3xhDVXw016bpwkHsWk4FjSXv/aUPZwlIc\n" +
            "POafigqmzGGXaIPQg6tX7HdN5Zf8Lx9EAy3bpiC/VY+A7XBgmaewN9PzNBkZiFyp\n" +
            "kbR10vg8djmUvltZc1tjKh11LyxyUMPS5Y3kBZs0X3th0bdXdmmhvgnfMNQLUw==\n" +
            "-----END CERTIFICATE-----";

    /**
     * Fifth embedded PEM certificate, parsed into the fifth trusted certificate. As with every
     * constant here, its expiry or revocation is not checked at this point. The factory only
     * decodes it, and validity is judged later by the trust manager during a TLS handshake.
     */
    private static final String certificate5 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIH4TCCBsmgAwIBAgIUZlV0VCZopyVlMJr9aJJCIDubLGowDQYJKoZIhvcNAQEL\n" +
            "BQAwejELMAkGA1UEBhMCSEsxEjAQBgNVBAgTCUhvbmcgS29uZzESMBAGA1UEBxMJ\n" +
            "SG9uZyBLb25nMRYwFAYDVQQKEw1Ib25na29uZyBQb3N0MSswKQYDVQQDEyJIb25n\n" +
            "a29uZyBQb3N0IGUtQ2VydCBTU0wgQ0EgMyAtIDE3MB4XDTIyMDgyNjAzMzMwM1oX\n" +
            "DTIzMDkwODA3MDkxNFowggEbMQswCQYDVQQGEwJISzESMBAGA1UECBMJSG9uZyBL\n" +
            "b25nMRIwEAYDVQQHEwlIb25nIEtvbmcxITAfBgNVBAoTGEhvbmcgS29uZyBTQVIg\n" +
            "R292ZXJubWVudDETMBEGA1UECxMKMDAwMjU2OTYwOTEmMCQGA1UECxMdMDAwMDAw\n" +
            "MDAwMDAwMDAwMDAwMDAwMDAwT0dDSU8xJjAkBgNVBAsTHUhvbmdrb25nIFBvc3Qg\n" +
            "ZS1DZXJ0IChTZXJ2ZXIpMTswOQYDVQQLEzJPZmZpY2Ugb2YgdGhlIEdvdmVybm1l\n" +
            "bnQgQ2hpZWYgSW5mb3JtYXRpb24gT2ZmaWNlcjEfMB0GA1UEAxMWdGRjY3R2LmRh\n" +
            "dGEub25lLmdvdi5oazCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALtX\n" +
            "A32X7jTIHw0dNfZc2R7WvDc2yQ4cBCpd+VSRncK+QlAYNuPsb5k0OSIVyvqs7qJs\n" +
            "MlZV/6YDUbLqEnb5R9mLZwWDWMzKmHrk2acuY4f+nGqdQehUxCVvR4vqK2vnyBGq\n" +
            "kkjVudX4kXcHovT8lkoNmjzU6+BZQs8z8QPnRNQ02vSH6ehOEhwBcQJbbufYtHXw\n" +
            "4WSq0s6/LlS8uh9DbmtQhvsmve4Nf/bEGgD1KytVWHemRA2KPmMf6KmRsL8MjuMj\n" +
            "On+8weNYP1hE76Uf5Xn3LgcGc/Afgv5tjA4myMg4QyNzv+fVLEFiGlQD+zwJf7/E\n" +
            "SzlpDQBcBoYQ4C3WbpcCAwEAAaOCA7owggO2MGEGA1UdIARaMFgwLAYKKwYBBAH9\n" +
            "HgEHDDAeMBwGCCsGAQUFBwIBFhB3d3cuZUNlcnQuZ292LmhrMCgGBmeBDAECAjAe\n" +
            "MBwGCCsGAQUFBwIBFhB3d3cuZUNlcnQuZ292LmhrMCEGA1UdEQQaMBiCFnRkY2N0\n" +
            "di5kYXRhLm9uZS5nb3YuaGswCQYDVR0TBAIwADB2BggrBgEFBQcBAQRqMGgwPwYI\n" +
            "KwYBBQUHMAKGM2h0dHA6Ly93d3cxLmVDZXJ0Lmdvdi5oay9yb290L2VjZXJ0X3Nz\n" +
            "bF9jYV8zLTE3LmNydDAlBggrBgEFBQcwAYYZaHR0cDovL29jc3AxLmVDZXJ0Lmdv\n" +
            "di5oazAOBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUF\n" +
            "BwMCMB8GA1UdIwQYMBaAFJI3sHCcjnnbsxkTuJulMsC31idiMEIGA1UdHwQ7MDkw\n" +
            "N6A1oDOGMWh0dHA6Ly9jcmwxLmVDZXJ0Lmdvdi5oay9jcmwvZUNlcnRTQ0EzLTE3\n" +
            "Q1JMMS5jcmwwHQYDVR0OBBYEFAMbiannPnByB9JyNaqBDefxm0i0MIIB9gYKKwYB\n" +
            "BAHWeQIEAgSCAeYEggHiAeAAdQBvU3asMfAxGdiZAKRRFf93FRwR2QLBACkGjbII\n" +
            "mjfZEwAAAYLYNd0hAAAEAwBGMEQCICay/PeV/5yAYpz6xEVlFGkyGUgxh49Or6GL\n" +
            "ESgT4q3mAiAssNjT7QI/y07im84asbUmy4RiQ77ZpiZJk0ZZjMOWpAB3AOg+0No+\n" +
            "9QY1MudXKLyJa8kD08vREWvs62nhd31tBr1uAAABgtg13cQAAAQDAEgwRgIhAMQj\n" +
            "cnFgTzAt0GUDnPvDu5SjCYsSEzBF4eANQjLPobJIAiEAnTJd1+ZpZ0kuuG0mTHRE\n" +
            "0reL9CkY25JY8kkandwy8B8AdgBVgdTCFpA2AUrqC5tXPFPwwOQ4eHAlCBcvo6od\n" +
            "BxPTDAAAAYLYNeBjAAAEAwBHMEUCIAGZ5pP69vqKbW0vEc1pYHQBF6/28Fc00hvL\n" +
            "y+/nnGyWAiEA9sdsR2OiG9ot8qiej7NDR/ZwC6emvYOU1ODXKU4OVx4AdgCt9776\n" +
            "fP8QyIudPZwePhhqtGcpXc+xDCTKhYY069yCigAAAYLYNeGnAAAEAwBHMEUCIBAu\n" +
            "YfOLPi8cgUc+Zzr7yPqreJ9Eg8mrVR3U2u4ivxIwAiEA9cpHrczWTYesqYNUv9AM\n" +
            "lZ/8ygs+8r60IjwvRRvg5DAwDQYJKoZIhvcNAQELBQADggEBADUYgkSvgQG1mxMD\n" +
            "glf1SpZHEDwnV6S1ROGoXszOx45HG4wKeoEbzAxN5oPvSvMJlz2vOQ1+BSbcRMmu\n" +
            "nGM4Mtsi3zcVu7JJv0OwkvpN78l0e6MpV4mwouNUxG7XNb4BiQE/5g95+dEyOV5Q\n" +
            "GuIGkpzeqm0fi9Ck8H53Kwix2FY0Aff9Su10vlfD6rp2b9cbMOfNBrvq+spVPej3\n" +
            "iyXBC0EwYW8R29ij90Zld07+ZAY3QxrEqRE3bjMyid04FIm1MzvC4fZvWL2dnlDh\n" +
            "PMAOnCgg3SU6vlOVi/24kvkTxluK4WLEKS/ov9Jlb6CUNCCYvO+7dnesPzDee7Pa\n" +
            "1aD29a8=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Sixth embedded PEM certificate, parsed into the sixth trusted certificate. It is added
     * through the same addTrustedCertificate call as the others, so it widens the set of
     * certificates accepted when authenticating a server.
     */
    private static final String certificate6 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIDrzCCApegAwIBAgIQCDvgVpBCRrGhdWrJWZHHSjANBgkqhkiG9w0BAQUFADBh\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\n" +
            "QTAeFw0wNjExMTAwMDAwMDBaFw0zMTExMTAwMDAwMDBaMGExCzAJBgNVBAYTAlVT\n" +
            "MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\n" +
            "b20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IENBMIIBIjANBgkqhkiG\n" +
            "9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4jvhEXLeqKTTo1eqUKKPC3eQyaKl7hLOllsB\n" +
            "CSDMAZOnTjC3U/dDxGkAV53ijSLdhwZAAIEJzs4bg7/fzTtxRuLWZscFs3YnFo97\n" +
            "nh6Vfe63SKMI2tavegw5BmV/Sl0fvBf4q77uKNd0f3p4mVmFaG5cIzJLv07A6Fpt\n" +
            "43C/dxC//AH2hdmoRBBYMql1GNXRor5H4idq9Joz+EkIYIvUX7Q6hL+hqkpMfT7P\n" +
            "T19sdl6gSzeRntwi5m3OFBqOasv+zbMUZBfHWymeMr/y7vrTC0LUq7dBMtoM1O/4\n" +
            "gdW7jVg/tRvoSSiicNoxBN33shbyTApOB6jtSj1etX+jkMOvJwIDAQABo2MwYTAO\n" +
            "BgNVHQ8BAf8EBAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUA95QNVbR\n" +
            "TLtm8KPiGxvDl7I90VUwHwYDVR0jBBgwFoAUA95QNVbRTLtm8KPiGxvDl7I90VUw\n" +
            "DQYJKoZIhvcNAQEFBQADggEBAMucN6pIExIK+t1EnE9SsPTfrgT1eXkIoyQY/Esr\n" +
            "hMAtudXH/vTBH1jLuG2cenTnmCmrEbXjcKChzUyImZOMkXDiqw8cvpOp/2PV5Adg\n" +
            "06O/nVsJ8dWO41P0jmP6P6fbtGbfYmbW0W5BjfIttep3Sp+dWOIrWcBAI+0tKIJF\n" +
            "PnlUkiaY4IBIqDfv8NZ5YBberOgOzW6sRBc4L0na4UU+Krk2U886UAb3LujEV0ls\n" +
            "YSEY1QSteDwsOoBrp+uvFRTp2InBuThs4pFsiv9kuXclVzDAGySj4dzp30d8tbQk\n" +
            "CAUw7C29C79Fv1C5qfPrmAESrciIxpg0X40KPMbp1ZWVbd4=\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Seventh embedded PEM certificate and the last one that initTrustManagersV2 parses and adds.
     * Adding another trusted certificate takes both a parse line and a matching
     * addTrustedCertificate call there.
     */
    private static final String certificate7 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIHnTCCBYWgAwIBAgIQAjUFZiaKyDrxtY2FrTYyvjANBgkqhkiG9w0BAQsFADBc\n" +
            "MQswCQYDVQQGEwJVUzEXMBUGA1UEChMORGlnaUNlcnQsIEluYy4xNDAyBgNVBAMT\n" +
            "K1JhcGlkU1NMIEdsb2JhbCBUTFMgUlNBNDA5NiBTSEEyNTYgMjAyMiBDQTEwHhcN\n" +
            "MjIxMDE5MDAwMDAwWhcNMjMxMTAxMjM1OTU5WjAcMRowGAYDVQQDExF3d3cud2Vi\n" +
            "Y2FtbGl2ZS5jejCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAOS2by9C\n" +
            "/hXIpcVznT9vcWpQUiQKrVqlthzL2PyQ62OyrP0GKJZwsITlWxGVWe6+0u/36cj0\n" +
            "tMOCp5qjmmxXcjDY8Dcaz7hIC8h6hpC7fXISmDWSeDu0Hq4+9418fENBtwC9Z4sq\n" +
            "tZZzzQHnRWZygZjJHpUtPPdnGXYa/xJIoLhF8b1lHiZDKHSWqVx6517OqVaNSjh7\n" +
            "QedBL3jHvIBFFTHqrVcMBllC6zI84bf8K4vnKEsppNWbgeyJ+Km+OQ13tAhIvzSE\n" +
            "nuPqJae+KTGbQ/DajgiXZZ/X8lR517l3Aerj3OoZ3oONu6DBZpjsAP0Y6EzTyiOs\n" +
            "hAoitZhFKc0yl8kCAwEAAaOCA5kwggOVMB8GA1UdIwQYMBaAFPCchf2in32PyWi7\n" +
            "1dSJTR2+05D/MB0GA1UdDgQWBBQJTKtb7kraBd4GK5spN9J2jLa8tjArBgNVHREE\n" +
            "JDAighF3d3cud2ViY2FtbGl2ZS5jeoINd2ViY2FtbGl2ZS5jejAOBgNVHQ8BAf8E\n" +
            "BAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMIGfBgNVHR8EgZcw\n" +
            "gZQwSKBGoESGQmh0dHA6Ly9jcmwzLmRpZ2ljZXJ0LmNvbS9SYXBpZFNTTEdsb2Jh\n" +
            "bFRMU1JTQTQwOTZTSEEyNTYyMDIyQ0ExLmNybDBIoEagRIZCaHR0cDovL2NybDQu\n" +
            "ZGlnaWNlcnQuY29tL1JhcGlkU1NMR2xvYmFsVExTUlNBNDA5NlNIQTI1NjIwMjJD\n" +
            "QTEuY3JsMD4GA1UdIAQ3MDUwMwYGZ4EMAQIBMCkwJwYIKwYBBQUHAgEWG2h0dHA6\n" +
            "Ly93d3cuZGlnaWNlcnQuY29tL0NQUzCBhwYIKwYBBQUHAQEEezB5MCQGCCsGAQUF\n" +
            "BzABhhhodHRwOi8vb2NzcC5kaWdpY2VydC5jb20wUQYIKwYBBQUHMAKGRWh0dHA6\n" +
            "Ly9jYWNlcnRzLmRpZ2ljZXJ0LmNvbS9SYXBpZFNTTEdsb2JhbFRMU1JTQTQwOTZT\n" +
            "SEEyNTYyMDIyQ0ExLmNydDAJBgNVHRMEAjAAMIIBfgYKKwYBBAHWeQIEAgSCAW4E\n" +
            "ggFqAWgAdwDoPtDaPvUGNTLnVyi8iWvJA9PL0RFr7Otp4Xd9bQa9bgAAAYPvcIZb\n" +
            "AAAEAwBIMEYCIQC7yIE6zN7xl/br4Hp1PPJuxpje7914UNhazpVlVgaDaQIhAKrE\n" +
            "9Z7uVpwhSREiTVy8G2GdEey4AQgfz+sNeUmJSTZdAHYAs3N3B+GEUPhjhtYFqdwR\n" +
            "CUp5LbFnDAuH3PADDnk2pZoAAAGD73CHCAAABAMARzBFAiEAxeMrzQgiwIZr50xn\n" +
            "nAgoqf/4tZQlu0oBC6K6ET9XodoCIGc4jJthZu1C6chEk5zIbCMTW7Nd25uTpSrV\n" +
            "5AMEArcJAHUAtz77JN+cTbp18jnFulj0bF38Qs96nzXEnh0JgSXttJkAAAGD73CG\n" +
            "ngAABAMARjBEAiApXsZKh5xsjCX81Eae98HsJpDaFFcbnhi2I7vFcpoiowIgOIoE\n" +
            "tTdiGbND4cMthi0f3DvFATEuyiT/tX6fM1vfC9cwDQYJKoZIhvcNAQELBQADggIB\n" +
            "AAHqza2otSFRpct3hHjwFRS9WBCK8sAPXiDsoyECOpW6RD/1E20YT8jvmBXh5q4y\n" +
            "/bQmk6BQH1i07Kd4cFk3E/Sj3CWhtYLswU1mtXkJnMasSEt5ae5VbdZvt15U/ZLl\n" +
            "QoOziigUIKRfPlQS6rm25saSpRm4HZORmiNrtuN+xBreAkcCb11HWQ2IGrdJS8xQ\n" +
            "9IZPiQrHSgVJLNEo71OQ4mULWtjD1TS2r6WpKbvFztJxIb6nB2hJoj+1Ie85TeTf\n" +
            "S9X5oIKH0Q9puSIIsaaFv7pLDzo6UpaX7Z48jc3eWRprJyirh03QbZzh+HymmCgf\n" +
            "R8lihG67XuXdh37W2UrhLlo8OeJWjtEFc2jxXwnEeKrXGVC3zUAsA8obUtO2oktO\n" +
            "GgOysOlnVMFasisMTIg7O3NgfH7R97KRWwQUruc0RX5hwM2fo79H7jk74JchHzPe\n" +
            "PPn7mnpbKclw81UlvQD8r2dPLhxiKsjIq/6KjIQjJQ3CPptmBPTBbw2uMIOt0x56\n" +
            "ZDjWtIx06dEwAO9UJlOwHmbgj70Li44mkkzChJ4lqk64ue96sbQLlWDefsJT0ROn\n" +
            "hX7wtwnh3AnK1cSQ7RW2+a7k+zFIKpfxgCr0GryfsP/UuwL+Wng/an1PGFP7f4s5\n" +
            "gwFZawaDlWeOoYH9g40dDuNQ/NHGu8DpJof17OnXKEol\n" +
            "-----END CERTIFICATE-----";

    private static final String certificate8 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIHkzCCBXugAwIBAgIQAlxozOeJiVekM4t/p6tAPjANBgkqhkiG9w0BAQsFADBc\n" +
            "MQswCQYDVQQGEwJVUzEXMBUGA1UEChMORGlnaUNlcnQsIEluYy4xNDAyBgNVBAMT\n" +
            "K1JhcGlkU1NMIEdsb2JhbCBUTFMgUlNBNDA5NiBTSEEyNTYgMjAyMiBDQTEwHhcN\n" +
            "MjIxMjIxMDAwMDAwWhcNMjQwMTIxMjM1OTU5WjAYMRYwFAYDVQQDDA0qLmlsY2hv\n" +
            "c3QuY29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs7U+O3AvywmG\n" +
            "LeIvzmT8/x7rCObvvyXqwrbNWTx0D+im+LGl31GQk30s0+bJm6F9/GI/mfzOBoIZ\n" +
            "Q+WoYPS+BBlNY3kPsgtTveAjhYbwCPMVDOLvbtxz8Ry+Tfr6AySj7W9xFzT8diwr\n" +
            "Uo1waesbNkXJFAXFGX0mFWD/Na4kaVyQcyRgqwC4bIdvuOmoztROUAQlNdCNyb6N\n" +
            "z7o7QSINpXoiqlZef3fUru/snecWt2aJdGstU2MxBdP2hf5BK2RNUDnz9zWAy0qP\n" +
            "vAuLeFGiqlk5XiQQ5cNJ3VhKm6LVpqN0mVT2+C/rZ9NX4AsSESyBIdyiYeoQwEwa\n" +
            "SeQ63XJWqQIDAQABo4IDkzCCA48wHwYDVR0jBBgwFoAU8JyF/aKffY/JaLvV1IlN\n" +
            "Hb7TkP8wHQYDVR0OBBYEFGAj1uReeKvLRpANUN+0MlR4HEYGMCUGA1UdEQQeMByC\n" +
            "DSouaWxjaG9zdC5jb22CC2lsY2hvc3QuY29tMA4GA1UdDwEB/wQEAwIFoDAdBgNV\n" +
            "HSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwgZ8GA1UdHwSBlzCBlDBIoEagRIZC\n" +
            "aHR0cDovL2NybDMuZGlnaWNlcnQuY29tL1JhcGlkU1NMR2xvYmFsVExTUlNBNDA5\n" +
            "NlNIQTI1NjIwMjJDQTEuY3JsMEigRqBEhkJodHRwOi8vY3JsNC5kaWdpY2VydC5j\n" +
            "b20vUmFwaWRTU0xHbG9iYWxUTFNSU0E0MDk2U0hBMjU2MjAyMkNBMS5jcmwwPgYD\n" +
            "VR0gBDcwNTAzBgZngQwBAgEwKTAnBggrBgEFBQcCARYbaHR0cDovL3d3dy5kaWdp\n" +
            "Y2VydC5jb20vQ1BTMIGHBggrBgEFBQcBAQR7MHkwJAYIKwYBBQUHMAGGGGh0dHA6\n" +
            "Ly9vY3NwLmRpZ2ljZXJ0LmNvbTBRBggrBgEFBQcwAoZFaHR0cDovL2NhY2VydHMu\n" +
            "ZGlnaWNlcnQuY29tL1JhcGlkU1NMR2xvYmFsVExTUlNBNDA5NlNIQTI1NjIwMjJD\n" +
            "QTEuY3J0MAkGA1UdEwQCMAAwggF+BgorBgEEAdZ5AgQCBIIBbgSCAWoBaAB2AO7N\n" +
            "0GTV2xrOxVy3nbTNE6Iyh0Z8vOzew1FIWUZxH7WbAAABhTXTQ9YAAAQDAEcwRQIg\n" +
            "Ag/9EhhZPfgv3FFwATeA35FBsifkYvsBjkz/6pqUqHgCIQD7v2I2015jqlhxKoUN\n" +
            "+pNVDJ45MExATwgYvJmVJJYx3AB2AHPZnokbTJZ4oCB9R53mssYc0FFecRkqjGuA\n" +
            "EHrBd3K1AAABhTXTRG0AAAQDAEcwRQIgKvSn+Bp58M8C5JCLGuelSVCIpySgvTAV\n" +
            "l6m0bvatj1oCIQC6mBLdXinW1m2cFcWeUAeE3rpZ1KqZ2g7uExAjYAL3mwB2AEiw\n" +
            "42vapkc0D+VqAvqdMOscUgHLVt0sgdm7v6s52IRzAAABhTXTRAwAAAQDAEcwRQIh\n" +
            "AM6PJwFppChIuWjeFnHFDvqAhgg570t8CoFcKmSftycUAiBYWvMfSuCSI4q3vbvD\n" +
            "ix5zhrvxFw430ZAM77lALr4uVTANBgkqhkiG9w0BAQsFAAOCAgEAb15OLOb1h23m\n" +
            "Rcvuh78YeBPxRu0ktI78Ufm0MEoxozImnkhe/8VkKMcBtdcTYTsoRCI7H6I6jIff\n" +
            "ApAWdFFRIeaRum4nj2syGN5T+Jq/F3D0nJe+muzQKunqXZ5Am0ftifR9SZNmkTkI\n" +
            "DU4Zoh1wwcvGDeKgwxR09pa6RVGdWVjxPwBjLS46XPqtHHyyMonVcJDblMXdY0gi\n" +
            "Hsak/sN/JlP1mrZuDs3iIOJcZQsTRY1ajWF+qhmy0nw0hQjuJ8iLUViw/AS6GFU6\n" +
            "3TcjAuJjGnLabxjObg0PmwksewXMdFgtBlumne+KCRaY8vGbVka5Ehj1VSl7bS/C\n" +
            "D6GGoqNj9aCbe607h2LrfRQYtW7LZM2DaKpRxuRPKKTH44OQcuNWp9lu1xr3ZQFD\n" +
            "/tjtcj1nBTsCG+gXmMdTixmQfr72dLqKaBpkIOy23HkgWzLTQXG3pGpkTQl1EroU\n" +
            "Lq/Y1uAwspU4JkxIeeCpM4uyeynT8DkQIOOptbaKwmBpp71lpCuxOXdS9jqnrPM7\n" +
            "nEpgrHhBfX8S/0Y21QGTmukjd2X0Yu4dJ+akf7gFJWh2MLgrB3yJh04rGMwd1PpU\n" +
            "4KR/+ZrTXHOSdpwVmmNND8C6uIcC61xCo16Bq1XvtjqjqVBPhV+MwGeQ/kFB1Sfz\n" +
            "rSat2ywC1OTLmRQ9Eo/j+l5dYJNi+eA=\n" +
            "-----END CERTIFICATE-----";

    /**
     * Result of the most recent successful initTrustManagersV2 run: platform roots, the seven
     * embedded certificates and the insecure-host exemptions. It remains null until a run
     * completes without a CertificateException. It keeps its previous value when a run fails,
     * because it is assigned only after every parse has succeeded.
     */
    public static HandshakeCertificates clientCertificates;

    /**
     * Empty and private, so the class cannot be instantiated and all use goes through the static
     * members.
     */
    private ControlTrustManagerCameras() {
    }


    /**
     * Public entry point. Code that reads clientCertificates, or the socket factory and trust
     * manager placed in ControlHttpClientCameras, sees them set only after this has completed
     * successfully. Calling it again parses everything anew and replaces all three values with
     * freshly built objects.
     */
    public static void initTrustManagers() {
        // Delegates directly, so callers depend only on this name while the building logic sits in
        // the private method.
        initTrustManagersV2();
    }

    /**
     * Works in three phases in a fixed order: parse every certificate, build one
     * HandshakeCertificates from them, then publish it to the three static fields. Because
     * publishing comes last, a CertificateException from any parse skips both the build and the
     * assignments. The fields never end up mixing results from two different runs.
     */
    private static void initTrustManagersV2()
    {
        // Only CertificateException is handled here. Any other exception thrown inside this block
        // goes straight to the caller of initTrustManagers.
        try
        {
            // X.509 is a certificate factory type that every Java platform is required to provide.
            // One factory instance is reused for all seven parses. getInstance can itself throw
            // CertificateException, which is handled by the same catch block as a failed parse.
            CertificateFactory pemToCrt = CertificateFactory.getInstance("X.509");
            // getBytes() uses the platform default charset, and PEM text is plain ASCII, so
            // ASCII-compatible charsets give identical bytes. generateCertificate reads one
            // certificate from the in-memory stream and returns a Certificate. The cast to
            // X509Certificate matches the X.509 factory type. The ByteArrayInputStream holds no
            // external resource, so it is not closed.
            X509Certificate parsedCertificate1 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate1.getBytes()));
            // The same decode path as the first certificate. If this parse throws, the first
            // result is discarded with the local variable and nothing is published.
            X509Certificate parsedCertificate2 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate2.getBytes()));
            X509Certificate parsedCertificate3 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate3.getBytes()));
            X509Certificate parsedCertificate4 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate4.getBytes()));
            X509Certificate parsedCertificate5 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate5.getBytes()));
            X509Certificate parsedCertificate6 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate6.getBytes()));
            // The last parse. Once it returns, all seven X509Certificate objects exist, and the
            // builder below can run without any further certificate parsing.
            X509Certificate parsedCertificate7 = (X509Certificate) pemToCrt.generateCertificate(new ByteArrayInputStream(certificate7.getBytes()));

            // addPlatformTrustedCertificates keeps the system's default root authorities trusted,
            // so servers with ordinary publicly issued certificates still validate. The seven
            // embedded certificates are added on top of them, widening the trust set rather than
            // replacing it. Each addInsecureHost exempts one host name from certificate
            // authentication, so connections to those three names are accepted whatever
            // certificate the server presents. build() freezes this combination into one immutable
            // configuration.
            clientCertificates = new HandshakeCertificates.Builder()
                    .addPlatformTrustedCertificates()
                    .addTrustedCertificate(parsedCertificate1)
                    .addTrustedCertificate(parsedCertificate2)
                    .addTrustedCertificate(parsedCertificate3)
                    .addTrustedCertificate(parsedCertificate4)
                    .addTrustedCertificate(parsedCertificate5)
                    .addTrustedCertificate(parsedCertificate6)
                    .addTrustedCertificate(parsedCertificate7)
                    .addInsecureHost("jpg.nyctmc.org")
                    .addInsecureHost("mdotcf.state.mi.us")
                    .addInsecureHost("pa511cams.ilchost.com")
                    .build();

            // The socket factory and the trust manager are both taken from the same
            // HandshakeCertificates, so the TLS context behind the factory and the trust manager
            // passed alongside it enforce one and the same trust set. Taking one of them from a
            // different build would leave the pair out of step.
            ControlHttpClientCameras.sslSocketFactory = clientCertificates.sslSocketFactory();
            // Written last. After a successful call, ControlHttpClientCameras and
            // clientCertificates therefore all refer to the output of one build.
            ControlHttpClientCameras.trustManager = clientCertificates.trustManager();


        } catch (CertificateException e){
            // The failure is only printed. initTrustManagers still returns normally, so its caller
            // gets no signal. clientCertificates stays null if no earlier call has succeeded, or
            // otherwise keeps the configuration from the last successful call.
            e.printStackTrace();
        }
    }

}
