/*
 * Static helpers for a game server, with no instance state. It formats log lines, screens names by
 * Unicode range, builds hex and MD5 strings, and converts boxed arrays and lists to primitive
 * arrays. It also reads and writes the bracket text format "[id,count&id,count]": parseParam and
 * parseProperty turn the text into key/value pairs, and getRewardInfo and getItemProbInfo resolve
 * each id into an Item through ServiceManager's item service. getRewardInfoStr, param2Str and
 * getMergeRewardInfoStr write that format back out. The remaining methods give random numbers, a
 * random integer split, and combat formulas that read numeric stats from a map keyed by
 * brace-wrapped numbers.
 */
package com.privelix.empire.world.common.util;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.item.ItemProbInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 服务器通用工具类
 * 
 */
public class ServiceUtils {
    /**
     * Class-wide logger, used by the reward and probability parsers to report item ids the item
     * service does not know.
     */
    static Logger log = Logger.getLogger(ServiceUtils.class);
    /**
     * 随机数发生器
     */
    public static Random randGen = new Random();

    /**
     * 在服务实现内部调用的记录日志的方法
     * 
     * @param log
     * @param id
     * @param type
     * @param subType
     * @param msg
     */
    public static void log(Logger log, int id, byte type, byte subType, String msg) {
        // Builds a single line such as "ID[7],TYPE[3.2],text" for the logger the caller passes in.
        // The type and subType bytes are concatenated around "." as a string, not added together.
        StringBuffer buff = new StringBuffer();
        buff.append("ID[");
        buff.append(id);
        buff.append("],");
        buff.append("TYPE[");
        buff.append(type + "." + subType);
        buff.append("],");
        // A null message is skipped, so the line ends in "]," with nothing after it.
        if (msg != null) {
            buff.append(msg);
        }
        log.info(buff.toString());
    }
    /**
     * 在服务实现内部调用的记录日志的方法
     * 
     * @param log
     * @param id
     * @param type
     * @param msg
     */
    public static void log(Logger log, int id, int type, String msg) {
        // Same layout as the byte overload but with a single int type, for example
        // "ID[7],TYPE[12],text".
        StringBuffer buff = new StringBuffer();
        buff.append("ID[");
        buff.append(id);
        buff.append("],");
        buff.append("TYPE[");
        buff.append(type);
        buff.append("],");
        if (msg != null) {
            buff.append(msg);
        }
        log.info(buff.toString());
    }
    /**
     * 对字符串校验如果有特殊字符返回false
     * 
     * @param str
     * @return
     */
    public static boolean checkString(String str) {

        // Null fails at once. An empty string skips the loop and returns true.
        if (str == null)
            return false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            // These eight delimiter characters are rejected before the range test, because most of
            // them fall inside the printable ASCII range that is otherwise accepted.
            if (ch == '\"' || ch == '[' || ch == ']' || ch == '{' || ch == '}' || ch == ':' || ch == ',' || ch == '\'') {
                return false;
            }
            boolean isValid = false;
            // The test starts above 32, so space and the control characters are rejected. Every
            // other branch below allows one listed Unicode block. Each UTF-16 char is checked on
            // its own, so surrogate halves, which match no range, make characters outside the
            // Basic Multilingual Plane fail. For example "ab" passes, "a b" fails on the space and
            // "a:b" fails on the colon.
            if (ch > 32 && ch <= 127) {// 半角字符（不包含空格）
                isValid = true;
            } else if (ch > 160 && ch <= 255) {// 拉丁-1增补(Latin-1 Supplement)
                isValid = true;
            } else if (ch >= 256 && ch <= 383) {// 拉丁语扩展-A(Latin Extended-A)
                isValid = true;
            } else if (ch >= 384 && ch <= 575) {// 拉丁语扩展-B(Latin Extended-B)
                isValid = true;
            } else if (ch >= 592 && ch <= 687) {// 国际语音字母表(IPA Extensions)
                isValid = true;
            } else if (ch >= 688 && ch <= 751) {// 占位修饰符号(Spacing Modifier Letters)
                isValid = true;
            } else if (ch >= 768 && ch <= 879) {// 结合用读音符号(Combining Diacritical Marks)
                isValid = true;
            } else if (ch >= 880 && ch <= 1023) {// Basic Greek
                isValid = true;
            } else if (ch >= 1024 && ch <= 1279) {// Cyrillic
                isValid = true;
            } else if (ch >= 1280 && ch <= 1327) {// Cyrillic Supplement
                isValid = true;
            } else if (ch >= 1328 && ch <= 1423) {// Armenian
                isValid = true;
            } else if (ch >= 1424 && ch <= 1535) {// Hebrew
                isValid = true;
            } else if (ch >= 1536 && ch <= 1791) {// 基本阿拉伯语集(Basic Arabic)
                isValid = true;
            } else if (ch >= 1792 && ch <= 1871) {// Syriac
                isValid = true;
            } else if (ch >= 1872 && ch <= 1919) {// Arabic Supplement
                isValid = true;
            } else if (ch >= 1920 && ch <= 1983) {// Thaana
                isValid = true;
            } else if (ch >= 1984 && ch <= 2047) {// NKo字母表(N'Ko)
                isValid = true;
            } else if (ch >= 2304 && ch <= 2431) {// 天城文(Devanagari)
                isValid = true;
            } else if (ch >= 2432 && ch <= 2559) {// 孟加拉文(Bengali)
                isValid = true;
            } else if (ch >= 2560 && ch <= 2687) {// 古尔穆基文(Gurmukhi)
                isValid = true;
            } else if (ch >= 2688 && ch <= 2815) {// 印度古吉拉特文(Gujarati)
                isValid = true;
            } else if (ch >= 2816 && ch <= 2943) {// 奥里亚文(Oriya)
                isValid = true;
            } else if (ch >= 2944 && ch <= 3071) {// 泰米尔文(Tamil)
                isValid = true;
            } else if (ch >= 3072 && ch <= 3199) {// Telugu
                isValid = true;
            } else if (ch >= 3200 && ch <= 3327) {// Kannada
                isValid = true;
            } else if (ch >= 3328 && ch <= 3455) {// Malayalam
                isValid = true;
            } else if (ch >= 3456 && ch <= 3583) {// Sinhala
                isValid = true;
            } else if (ch >= 3584 && ch <= 3711) {// 泰国(Thai)
                isValid = true;
            } else if (ch >= 3712 && ch <= 3839) {// 老挝文(Lao)
                isValid = true;
            } else if (ch >= 3840 && ch <= 4095) {// 藏文(Tibetan)
                isValid = true;
            } else if (ch >= 4096 && ch <= 4255) {// 缅甸语(Myanmar)
                isValid = true;
            } else if (ch >= 4256 && ch <= 4351) {// 格鲁吉亚文(Georgian)
                isValid = true;
            } else if (ch >= 4352 && ch <= 4607) {// 朝鲜文(Hangul Jamo)
                isValid = true;
            } else if (ch >= 4608 && ch <= 4991) {// 埃塞俄比亚文(Ethiopic)
                isValid = true;
            } else if (ch >= 4992 && ch <= 5023) {// Ethiopic Supplement
                isValid = true;
            } else if (ch >= 5024 && ch <= 5119) {// 切罗基文字(Cherokee)
                isValid = true;
            } else if (ch >= 5120 && ch <= 5759) {// 统一加拿大原住民音节文字(Unified Canadian
                                                    // Aboriginal Syllabics)
                isValid = true;
            } else if (ch >= 5760 && ch <= 5791) {// Ogham
                isValid = true;
            } else if (ch >= 6016 && ch <= 6143) {// 高棉文(Khmer)
                isValid = true;
            } else if (ch >= 6144 && ch <= 6319) {// Mongolian
                isValid = true;
            } else if (ch >= 6480 && ch <= 6527) {// Tai Le
                isValid = true;
            } else if (ch >= 6528 && ch <= 6623) {// New Tai Lue
                isValid = true;
            } else if (ch >= 6624 && ch <= 6655) {// Khmer Symbols
                isValid = true;
            } else if (ch >= 6656 && ch <= 6687) {// Buginese
                isValid = true;
            } else if (ch >= 7424 && ch <= 7551) {// Phonetic Extensions
                isValid = true;
            } else if (ch >= 7552 && ch <= 7615) {// Phonetic Extensions Supplement
                isValid = true;
            } else if (ch >= 7680 && ch <= 7935) {// Latin Extended Additional
                isValid = true;
            } else if (ch >= 7936 && ch <= 8191) {// Basic Greek and diacritics
                isValid = true;
            } else if (ch >= 8304 && ch <= 8351) {// Superscript and subscript
                isValid = true;
            } else if (ch >= 8352 && ch <= 8399) {// Currency symbols
                isValid = true;
            } else if (ch >= 8528 && ch <= 8591) {// Number Forms
                isValid = true;
            } else if (ch >= 8592 && ch <= 8703) {// Arrows
                isValid = true;
            } else if (ch >= 8704 && ch <= 8959) {// Mathematical Operators
                isValid = true;
            } else if (ch >= 8960 && ch <= 9215) {// Miscellaneous Technical
                isValid = true;
            } else if (ch >= 9312 && ch <= 9471) {// Enclosed Alphanumerics
                isValid = true;
            } else if (ch >= 9472 && ch <= 9599) {// Box Drawing
                isValid = true;
            } else if (ch >= 9632 && ch <= 9727) {// Geometric Shapes
                isValid = true;
            } else if (ch >= 10176 && ch <= 10223) {// Miscellaneous Mathematical Symbols-A
                isValid = true;
            } else if (ch >= 10224 && ch <= 10239) {// Supplemental Arrows-A
                isValid = true;
            } else if (ch > 10240 && ch <= 10495) {// Braille Patterns
                isValid = true;
            } else if (ch >= 10496 && ch <= 10623) {// Supplemental Arrows-B
                isValid = true;
            } else if (ch >= 10624 && ch <= 10751) {// Miscellaneous Mathematical Symbols-B
                isValid = true;
            } else if (ch >= 10752 && ch <= 11007) {// Supplemental Mathematical Operators
                isValid = true;
            } else if (ch >= 11264 && ch <= 11359) {// Glaglitic
                isValid = true;
            } else if (ch >= 11360 && ch <= 11391) {// Latin Extended-C
                isValid = true;
            } else if (ch >= 11392 && ch <= 11519) {// Coptic
                isValid = true;
            } else if (ch >= 11520 && ch <= 11567) {// Georgian Supplement
                isValid = true;
            } else if (ch >= 11568 && ch <= 11647) {// Tifinagh
                isValid = true;
            } else if (ch >= 11648 && ch <= 11743) {// Ethiopic Extended
                isValid = true;
            } else if (ch >= 11904 && ch <= 12031) {// CJK Radicals Supplement
                isValid = true;
            } else if (ch >= 12032 && ch <= 12255) {// Kangxi Radicals
                isValid = true;
            } else if (ch >= 12288 && ch <= 12351) {// CJK Symbols and Punctuation
                isValid = true;
            } else if (ch >= 12352 && ch <= 12447) {// Hiragana
                isValid = true;
            } else if (ch >= 12448 && ch <= 12543) {// Katakana
                isValid = true;
            } else if (ch >= 12544 && ch <= 12591) {// Bopomofo
                isValid = true;
            } else if (ch >= 12592 && ch <= 12687) {// Hangul Compatibility Jamo
                isValid = true;
            } else if (ch >= 12688 && ch <= 12703) {// Kanbun
                isValid = true;
            } else if (ch >= 12704 && ch <= 12735) {// Bopomofo Extended
                isValid = true;
            } else if (ch >= 12736 && ch <= 12783) {// CJK Strokes
                isValid = true;
            } else if (ch >= 12784 && ch <= 12799) {// Katakana Phonetic Extensions
                isValid = true;
            } else if (ch >= 12800 && ch <= 13055) {// Enclosed CJK Letters and Months
                isValid = true;
            } else if (ch >= 13056 && ch <= 13311) {// CJK Compatibility
                isValid = true;
            } else if (ch >= 13312 && ch <= 19903) {// CJK Unified Ideographs Extension A
                isValid = true;
            } else if (ch >= 19904 && ch <= 19967) {// Yijing Hexagram Symbols
                isValid = true;
            } else if (ch >= 19968 && ch <= 40959) {// CJK Unified Ideographs
                isValid = true;
            } else if (ch >= 40960 && ch <= 42127) {// Yi
                isValid = true;
            } else if (ch >= 42128 && ch <= 42191) {// Yi Radicals
                isValid = true;
            } else if (ch >= 42784 && ch <= 43007) {// Latin Extended-D
                isValid = true;
            } else if (ch >= 43072 && ch <= 43135) {// Phags-pa
                isValid = true;
            } else if (ch >= 44032 && ch <= 55215) {// Hangul Syllables
                isValid = true;
            } else if (ch >= 63744 && ch <= 64255) {// CJK Compatibility Ideographs
                isValid = true;
            } else if (ch >= 64256 && ch <= 64335) {// Alphabetic Presentation Forms
                isValid = true;
            } else if (ch >= 64336 && ch <= 65023) {// Arabic Presentation Forms-A
                isValid = true;
            } else if (ch >= 65040 && ch <= 65055) {// Vertical Forms
                isValid = true;
            } else if (ch >= 65072 && ch <= 65103) {// CJK Compatibility Forms
                isValid = true;
            } else if (ch >= 65104 && ch <= 65135) {// Small Form Variants
                isValid = true;
            } else if (ch >= 65136 && ch <= 65279) {// Arabic Presentation Forms-B
                isValid = true;
            } else if (ch >= 65280 && ch <= 65519) {// Halfwidth and Fullwidth Forms /全角
                isValid = true;
            }
            // The first character outside every range stops the scan. Its glyph and code point go
            // to standard output, not to the logger.
            if (!isValid) {
                System.out.println(ch + " 特殊字符校验失败:" + (int) ch);
                return false;
            }
        }

        // Reached only when every character passed both the delimiter check and a range check.
        return true;

    }

    /**
     * 
     * byte[]转换成字符串
     * 
     * @param in
     *            a byte array.
     * @return a string containing a textual representation of the input byte
     *         array.
     */
    public static String getHexdump(final byte[] in) {
        // Null and empty input return the words "null" and "empty" instead of hex text.
        if (in == null) {
            return "null";
        } else if (in.length == 0) {
            return "empty";
        }
        // Three chars per byte: two hex digits and a trailing space, so the result ends with a
        // space.
        final StringBuffer out = new StringBuffer(in.length * 3);
        for (int i = 0; i < in.length; i++) {
            // Masking turns the signed byte into 0..255 so it can index the 256-entry tables. For
            // example byte -85 becomes 171 and prints as "AB ".
            final int byteValue = in[i] & 0x000000FF;
            out.append((char) highDigits[byteValue]);
            out.append((char) lowDigits[byteValue]);
            out.append(' ');
        }
        return out.toString();
    }

    /**
     * 对double值四舍五入取整数
     * 
     * @param old
     * @return
     */
    public static int getInt(double old) {
        // The BigDecimal is built from the exact binary value of the double. It is rounded half-up
        // to zero decimals, so 2.5 gives 3 and -2.5 gives -3, then narrowed with intValue.
        BigDecimal test = new BigDecimal(old);
        test = test.setScale(0, BigDecimal.ROUND_HALF_UP);
        return test.intValue();
    }

    /**
     * Splits on both ',' and '&', giving one flat stream of numbers in which pairs or triples are
     * found by position.
     */
    private static Pattern patternSplit = Pattern.compile("[,&]");
    /**
     * Matches '[' and ']' so that every bracket can be removed before splitting.
     */
    private static Pattern patternReplace = Pattern.compile("[\\[\\]]");

    /**
     * Keeps eight decimal places and uses the root locale, so the decimal separator is always '.'
     * and Double.valueOf can read the text back.
     */
    private static DecimalFormat df = new DecimalFormat("######0.00000000", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * The two patterns below split in two levels: first into '&'-separated groups, then into
     * comma-separated fields inside each group. parseParamValue uses them.
     */
    private static Pattern patternSplit1 = Pattern.compile("[&]");
    private static Pattern patternSplit2 = Pattern.compile("[,]");

    public static int getScale(int price, Integer scale) {
        // Scales the price by a ratio given in ten-thousandths. A null scale returns the price
        // unchanged.
        if (null == scale)
            return price;
        // The ratio is cut to eight decimals by a round trip through the shared format. Because
        // DecimalFormat is not thread-safe, that round trip is guarded by a lock on the instance.
        double rale = scale / 10000.0;
        synchronized (df) {
            rale = Double.valueOf(df.format(rale));
        }
        // The result is rounded up. For example scale 15000 gives ratio 1.5, and price 101 gives
        // ceil(151.5) = 152.
        price = (int) Math.ceil(price * rale);
        return price;
    }

    /**
     * 按万分比计算属性值并向上取整
     * 
     * @param propertyValue
     * @param gift
     * @return
     */
    public static int getGiftScale(int propertyValue, int gift) {
        // Same ten-thousandths scaling, but in float and without the eight-decimal trim. For
        // example gift 2500 and value 10 give ceil(2.5) = 3.
        float rale = gift / 10000.0F;
        propertyValue = (int) Math.ceil(propertyValue * rale);
        return propertyValue;
    }

    /**
     * 把Obj转成Byte
     * 
     * @param objs
     * @return
     */
    public static byte[] getBytes(Object[] objs) {
        // Null input gives an empty array. Null elements become 0, and any other element is parsed
        // from its toString.
        if (objs == null)
            return new byte[0];
        byte[] ret = new byte[objs.length];
        int i = 0;
        for (Object obj : objs) {
            // Byte.parseByte throws NumberFormatException for text that is not numeric or lies
            // outside -128..127, such as "200".
            ret[i] = null == obj ? 0 : Byte.parseByte(obj.toString());
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转成byte
     * 
     * @param objs
     * @return
     */
    public static byte[] getBytes(List<Byte> objs) {
        if (objs == null)
            return new byte[0];
        byte[] ret = new byte[objs.size()];
        int i = 0;
        for (Byte obj : objs) {
            // Unlike the Object[] overload, nothing is parsed here: null elements become 0 and the
            // rest are unboxed.
            ret[i] = null == obj ? 0 : obj.byteValue();
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转成Int
     * 
     * @param objs
     * @return
     */
    public static int[] getInts(Object[] objs) {
        if (objs == null)
            return new int[0];
        int[] ret = new int[objs.length];
        int i = 0;
        for (Object obj : objs) {
            // Integer.parseInt throws NumberFormatException on text that is not numeric or is out
            // of range. Null elements still map to 0.
            ret[i] = null == obj ? 0 : Integer.parseInt(obj.toString());
            i++;
        }
        return ret;
    }

    /**
     * 把Integer转成int
     * 
     * @param objs
     * @return
     */
    public static int[] getInts(List<Integer> objs) {
        if (objs == null)
            return new int[0];
        int[] ret = new int[objs.size()];
        int i = 0;
        for (Integer obj : objs) {
            // Null entries map to 0, where ListToInts would throw on them.
            ret[i] = null == obj ? 0 : obj.intValue();
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转成Long
     * 
     * @param objs
     * @return
     */
    public static long[] getLongs(Object[] objs) {
        if (objs == null)
            return new long[0];
        long[] ret = new long[objs.length];
        int i = 0;
        for (Object obj : objs) {
            // Parses each element's toString as a long. Null elements map to 0.
            ret[i] = null == obj ? 0 : Long.parseLong(obj.toString());
            i++;
        }
        return ret;
    }

    /**
     * int [] -> long []
     * 
     * @param value
     * @return
     */
    public static long[] getLongs(int[] value) {
        if (value == null)
            return new long[0];
        long[] ret = new long[value.length];
        int i = 0;
        for (int v : value) {
            // Plain widening copy. Every int fits in a long, so no value changes.
            ret[i] = v;
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转换Short
     * 
     * @param objs
     * @return
     */
    public static short[] getShorts(Object[] objs) {
        if (objs == null)
            return new short[0];
        short[] ret = new short[objs.length];
        int i = 0;
        for (Object obj : objs) {
            // Short.parseShort throws for text outside -32768..32767 or not numeric. Null elements
            // map to 0.
            ret[i] = null == obj ? 0 : Short.parseShort(obj.toString());
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转换String
     * 
     * @param objs
     * @return
     */
    public static String[] getStrings(Object[] objs) {
        // Unlike the numeric converters above, there is no null handling here: the array and each
        // element are dereferenced directly.
        String[] ret = new String[objs.length];
        int i = 0;
        for (Object obj : objs) {
            ret[i] = obj.toString();
            i++;
        }
        return ret;
    }

    /**
     * 把Obj转换Boolean
     * 
     * @param objs
     * @return
     */
    public static boolean[] getBooleans(Object[] objs) {
        boolean[] ret = new boolean[objs.length];
        int i = 0;
        for (Object obj : objs) {
            // Null maps to false. Boolean.parseBoolean gives true only for "true", ignoring case,
            // and false for any other text.
            ret[i] = null == obj ? false : Boolean.parseBoolean(obj.toString());
            i++;
        }
        return ret;
    }

    /**
     * 生成一个在指定范围之间的随机数
     * 
     * @param start
     * @param end
     * @return
     */
    public static int getRandomNum(int start, int end) {
        // Math.random is in [0,1), and the cast truncates toward zero. For a non-negative start
        // the result runs from start to end - 1, with end excluded. For example (1, 3) gives 1 or
        // 2.
        int ret = (int) (Math.random() * (end - start) + start);
        return ret;
    }

    /**
     * int类型二选一
     * 
     * @param a
     * @param b
     * @return
     */
    public static int getRandomNumIntTwo(int a, int b) {
        // getRandomNum(1, 3) gives 1 or 2 with equal chance, so a is returned on 2 and b on 1, a
        // 50/50 pick.
        if (getRandomNum(1, 3) % 2 == 0)
            return a;
        return b;
    }

    /**
     * Lookup tables indexed by an unsigned byte value 0..255. They hold the high and low hex digit
     * of that byte, which getHexdump uses. The static block below fills them when the class is
     * initialised.
     */
    private static final byte[] highDigits;
    private static final byte[] lowDigits;
    static {
        // The digit table is in uppercase, so hex dumps print "A" to "F".
        final byte[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        int i;
        final byte[] high = new byte[256];
        final byte[] low = new byte[256];

        // For each value, i >>> 4 takes the top four bits and i & 0x0F the bottom four. For
        // example 171 (0xAB) gives 10 → 'A' and 11 → 'B'.
        for (i = 0; i < 256; i++) {
            high[i] = digits[i >>> 4];
            low[i] = digits[i & 0x0F];
        }

        highDigits = high;
        lowDigits = low;
    }

    /**
     * 判断字符串中是否都是数字
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // An empty string returns true. Character.isDigit also accepts Unicode digits beyond '0'
        // to '9', and null input throws.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getMD5(String str) {
        // Returns the 32-character uppercase hex MD5 of the string, or null if the MD5 algorithm
        // cannot be obtained.
        MessageDigest md;
        String reStr = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // String.getBytes without an argument uses the platform default charset, so the digest
            // of non-ASCII text depends on that charset.
            md.update(str.getBytes());
            byte[] ss = md.digest();
            // The digest is 16 bytes long, and each becomes two hex characters.
            reStr = bytes2String(ss);
        } catch (NoSuchAlgorithmException e) {

        }
        return reStr;
    }

    private static String bytes2String(byte aa[]) {
        // Builds the hex text by string concatenation, one byte at a time.
        String hash = "";
        for (int i = 0; i < aa.length; i++) {
            int temp;
            // Adding 256 turns a negative signed byte into 0..255. For example -1 becomes 255,
            // which gives "ff".
            if (aa[i] < 0)
                temp = 256 + aa[i];
            else
                temp = aa[i];
            // Values below 16 would give a single hex digit, so a "0" is added first. For example
            // 10 gives "0a".
            if (temp < 16)
                hash += "0";
            hash += Integer.toString(temp, 16);
        }
        // Uppercased at the end, so 10 and -1 give "0AFF".
        hash = hash.toUpperCase();
        return hash;
    }

    /**
     * 随机睡觉时间
     */
    public static void sleepRandomTime() {

        try {
            // getRandomNum(0, 600001) gives 0..600000 milliseconds, which is up to ten minutes. If
            // the thread is interrupted, the stack trace is printed and the method returns early.
            Thread.sleep(getRandomNum(0, 600001));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * List<Integer> - int[]
     * 
     * @param list
     * @return
     */
    public static int[] ListToInts(List<Integer> list) {
        // Each element is unboxed with intValue, so a null element throws, unlike getInts(List).
        int[] results = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            results[i] = list.get(i).intValue();
        }
        return results;
    }

    /**
     * List<String> - String[]
     * 
     * @param list
     * @return
     */
    public static String[] ListToStrs(List<String> list) {
        // Copies the references in list order. Null elements stay null.
        String[] results = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            results[i] = list.get(i);
        }
        return results;
    }

    public static List<ParamValue> parseParamValue(String paramStr) {
        // Reads '&'-separated groups of two to four comma-separated ints into ParamValue objects.
        // Null input, or input that does not start with '[', gives an empty list.
        List<ParamValue> list = new ArrayList<>();
        if (paramStr == null || !paramStr.startsWith("["))
            return list;
        ParamValue info = null;
        Matcher matcher = patternReplace.matcher(paramStr);
        // Every bracket is removed, not only the outer ones, so "[1,2]&[3,4,5]" and "[1,2&3,4,5]"
        // both become "1,2&3,4,5".
        paramStr = matcher.replaceAll("");
        // Splitting on '&' first keeps each group separate, so groups can have different lengths.
        // For example "1,2&3,4,5" gives {1,2} and {3,4,5}.
        String[] rs = patternSplit1.split(paramStr);
        for (String data : rs) {
            String[] kvs = patternSplit2.split(data);
            info = new ParamValue();
            // The first field is parsed before the length check, so a bad first number throws even
            // in a group that would be dropped.
            info.setParam1(Integer.parseInt(kvs[0]));
            // Only groups of 2, 3 or 4 fields are added. A group with one field, or more than
            // four, is parsed and then left out of the result.
            if (kvs.length == 2) {
                info.setParam2(Integer.parseInt(kvs[1]));
                list.add(info);
            } else if (kvs.length == 3) {
                info.setParam2(Integer.parseInt(kvs[1]));
                info.setParam3(Integer.parseInt(kvs[2]));
                list.add(info);
            } else if (kvs.length == 4) {
                info.setParam2(Integer.parseInt(kvs[1]));
                info.setParam3(Integer.parseInt(kvs[2]));
                info.setParam4(Integer.parseInt(kvs[3]));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 解析格式为[1,100&2,100]的字符串
     * 
     * @param paramStr
     * @return
     */
    public static List<ParamInfo> parseParam(String paramStr) {
        // Returns an empty list for null, or when the text does not start with '['.
        List<ParamInfo> list = new ArrayList<ParamInfo>();
        if (paramStr == null || !paramStr.startsWith("["))
            return list;
        ParamInfo info = null;
        Matcher matcher = patternReplace.matcher(paramStr);
        paramStr = matcher.replaceAll("");
        // Commas and ampersands split alike, so the tokens are paired by position only. For
        // example "[1,100&2,100]" gives tokens 1,100,2,100 and the pairs (1,100) and (2,100).
        String[] rs = patternSplit.split(paramStr);
        int len = rs.length;
        // The step is two tokens. An odd token count makes rs[i + 1] go past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            info = new ParamInfo();
            info.setKey(Integer.parseInt(rs[i]));
            info.setValue(Integer.parseInt(rs[i + 1]));
            list.add(info);
        }

        return list;
    }

    /**
     * 将list转换成字符串
     * 
     * @param list
     * @return
     */
    public static String param2Str(List<ParamInfo> list) {
        // Writes each pair as "[key,value]" with '&' between them. For example (1,100),(2,100)
        // gives "[1,100]&[2,100]", which parseParam reads back in the same order. An empty list
        // gives "".
        StringBuilder sb = new StringBuilder();
        for (ParamInfo paramInfo : list) {
            if (sb.length() > 0)
                sb.append("&");
            sb.append("[").append(paramInfo.getKey()).append(",").append(paramInfo.getValue()).append("]");
        }
        return sb.toString();
    }

    /**
     * 将map转换成字符串
     * 
     * @param map
     * @return
     */
    public static String param2Str(Map<Integer, Integer> map) {
        // Same output format as the list overload, but the pairs come out in the map's iteration
        // order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (sb.length() > 0)
                sb.append("&");
            sb.append("[").append(entry.getKey()).append(",").append(entry.getValue()).append("]");
        }
        return sb.toString();
    }
    
    /**
     * 解析格式为[12,100&103,10]的字符串
     * 
     * @param paramStr
     * @return
     */
    public static Map<Integer, Integer> parseProperty(String paramStr) {
        // Same token pairing as parseParam, stored in a HashMap. A repeated key keeps the value of
        // its last occurrence, for example "[1,5&1,9]" gives {1=9}.
        Map<Integer, Integer> map = new HashMap<>();
        if (paramStr == null || !paramStr.startsWith("["))
            return map;
        Matcher matcher = patternReplace.matcher(paramStr);
        paramStr = matcher.replaceAll("");
        String[] rs = patternSplit.split(paramStr);
        int len = rs.length;
        for (int i = 0; i < len; i += 2) {
            // An odd token count throws here in the same way as in parseParam.
            map.put(Integer.parseInt(rs[i]), Integer.parseInt(rs[i + 1]));
        }

        return map;
    }

    /**
     * 根据道具id与数量返回道具需要奖励的信息
     * 
     * @param itemId
     *            道具id
     * @param num
     *            道具数量
     * @return
     */
    public static RewardInfo buildRewardInfo(int itemId, int num) {
        // 获取物品对象
        ServiceManager manager = ServiceManager.getManager();
        // The item is looked up in the item service held by the global ServiceManager.
        IItemService itemService = manager.getItemService();
        Item item = itemService.getItemById(itemId);
        // An unknown id throws NullPointerException with the id in its message, instead of
        // returning null. The count is stored as given and is not checked.
        if (item == null) {
            throw new NullPointerException("物品配置表不存在该物品" + itemId);
        }

        RewardInfo rewardInfo = new RewardInfo();
        rewardInfo.setCount(num);
        rewardInfo.setItem(item);

        return rewardInfo;
    }

    /**
     * 解析RewardInfo字符串
     * 
     * @param rewardStr
     * @return
     */
    public static List<RewardInfo> getRewardInfo(String rewardStr) {
        // Null input gives an empty list.
        if (rewardStr == null) {
            return new ArrayList<>();
        }
        List<RewardInfo> rewardInfoList = new ArrayList<>();

        // parseParam gives (itemId, count) pairs. Text that does not start with '[' therefore also
        // yields no rewards.
        List<ParamInfo> list = parseParam(rewardStr);

        Item item = null;
        RewardInfo rewardInfo = null;
        for (ParamInfo paramInfo : list) {
            // Each pair is resolved to its Item through the item service, one lookup per pair.
            item = ServiceManager.getManager().getItemService().getItemById(paramInfo.getKey());

            // An unknown id is logged and only that pair is skipped, so the result can be shorter
            // than the number of pairs in the text.
            if (item == null) {
                log.error("物品不存在" + paramInfo.getKey());
                continue;
            }
            rewardInfo = new RewardInfo();
            rewardInfo.setItem(item);
            rewardInfo.setCount(paramInfo.getValue());
            rewardInfoList.add(rewardInfo);
        }
        return rewardInfoList;
    }

    /**
     * 解析ItemProbInfo字符串
     * 
     * @param itemProbStr
     * @return
     */
    public static List<ItemProbInfo> getItemProbInfo(String itemProbStr) {
        // Reads triples of itemId, count and probability, as in "[5,1,100&6,2,50]". Null input, or
        // input that does not start with '[', gives an empty list.
        if (itemProbStr == null) {
            return new ArrayList<>();
        }
        List<ItemProbInfo> itemProbInfoList = new ArrayList<>();

        if (itemProbStr == null || !itemProbStr.startsWith("["))
            return new ArrayList<>();
        Matcher matcher = patternReplace.matcher(itemProbStr);
        itemProbStr = matcher.replaceAll("");
        // Uses the same flat split on ',' and '&' as parseParam, so each triple is found by
        // position. A token count that is not a multiple of three throws on rs[i + 1] or rs[i +
        // 2].
        String[] rs = patternSplit.split(itemProbStr);
        Item item = null;
        int len = rs.length;
        // The step of three advances past a whole triple even when that triple is skipped, so a
        // missing item does not shift the triples that follow.
        for (int i = 0; i < len; i += 3) {
            item = ServiceManager.getManager().getItemService().getItemById(Integer.parseInt(rs[i]));
            if (item == null) {
                log.error("物品不存在" + Integer.parseInt(rs[i]));
                continue;
            }
            ItemProbInfo itemProbInfo = new ItemProbInfo();
            itemProbInfo.setItem(item);
            itemProbInfo.setCount(Integer.parseInt(rs[i + 1]));
            // The probability is stored as the raw integer from the text. Its scale is set by
            // whatever reads ItemProbInfo.
            itemProbInfo.setProb(Integer.parseInt(rs[i + 2]));
            itemProbInfoList.add(itemProbInfo);
        }
        return itemProbInfoList;
    }

    /**
     * 角色性别使用
     * 
     * @param rewardStr
     * @param sex
     *            0女1男
     * @return
     */
    public static List<RewardInfo> getRewardInfo(String rewardStr, int sex) {
        // The literal "-1" means no reward and returns an empty list at once. Any other text is
        // parsed by the single-argument getRewardInfo.
        List<RewardInfo> rewardInfoList = new ArrayList<>();

        if("-1".equals(rewardStr)){
            return rewardInfoList;
        }

        List<RewardInfo> rewardAll = getRewardInfo(rewardStr);
        for (RewardInfo reward : rewardAll) {
            // An item whose sex is 2 is kept for either sex. Otherwise the item's sex must equal
            // the argument. For example, with sex 1 an item with sex 0 is dropped.
            if (reward.getItem().getSex() != 2) {
                if (reward.getItem().getSex() != sex) {
                    continue;
                }
            }
            rewardInfoList.add(reward);
        }
        return rewardInfoList;
    }

    /**
     * RewardInfo 转 String
     * 
     * @param list
     * @return
     */
    public static String getRewardInfoStr(List<RewardInfo> list) {
        // Writes the list in its own order as "[itemId,count]" joined by '&', matching what
        // parseParam reads. Duplicate ids are not merged here.
        StringBuffer sb = new StringBuffer();
        for (RewardInfo r : list) {
            // An '&' is written before every pair except the first.
            if (sb.length() >= 1) {
                sb.append("&");
            }
            sb.append("[");
            sb.append(r.getItem().getId());
            sb.append(",");
            sb.append(r.getCount());
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * RewardInfo[] 转 String
     *
     * @param rewardInfos
     * @return
     */
    public static String getMergeRewardInfoStr(RewardInfo... rewardInfos){
        // A null array gives "". Otherwise the rewards are copied into a list and merged by the
        // list overload.
        if (rewardInfos == null){
            return "";
        }

        List<RewardInfo> rewardInfos0 = new ArrayList<>(rewardInfos.length);
        for (int i = 0; i < rewardInfos.length; i++) {
            rewardInfos0.add(rewardInfos[i]);
        }
        return getMergeRewardInfoStr(rewardInfos0);
    }

    /**
     * RewardInfo 转 String 并合并 相同 itemId
     *
     * @param rewardInfos
     * @return
     */
    public static String getMergeRewardInfoStr(List<RewardInfo> rewardInfos) {
        // Adds up the counts of entries that share an item id. For example (5,2),(5,3),(7,1) gives
        // {5=5, 7=1}.
        Map<Integer,Integer> rewardMap = new HashMap<>(rewardInfos.size());
        for (RewardInfo rewardInfo : rewardInfos) {
            int itemId = rewardInfo.getItem().getId();
            Integer count = rewardMap.get(itemId);
            // The first time an id is seen, its count is stored. After that, counts are added to
            // the running total.
            if (count == null){
                rewardMap.put(itemId, rewardInfo.getCount());
            }else {
                rewardMap.put(itemId, (count + rewardInfo.getCount()));
            }
        }

        StringBuffer sb = new StringBuffer();
        // Output follows HashMap iteration order, not input order. The example above gives
        // "[5,5]&[7,1]" in whatever order the map yields.
        for (Map.Entry<Integer,Integer> entry : rewardMap.entrySet()){
            if (sb.length() >= 1) {
                sb.append("&");
            }
            sb.append("[").append(entry.getKey()).append(",")
                    .append(entry.getValue()).append("]");
        }
        return sb.toString();
    }

    /**
     * 将[1,2]解析成数组
     * 
     * @param str
     * @return
     */
    public static String[] getNumberList(String str) {
        // Every bracket anywhere in the text is removed, then the rest is split on commas. For
        // example "[1,2]" gives {"1","2"}. The pieces are returned as strings and are not parsed.
        String newstr = str.replace("[", "");
        newstr = newstr.replace("]", "");

        String[] list = newstr.split(",");
        return list;
    }

    /**
     * 用于解析参数串
     *
     */
    public static class ParamInfo {
        /**
         * A mutable key/value int pair that parseParam fills and param2Str writes out. Both fields
         * default to 0.
         */
        private int key;
        private int value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static List<? extends Integer> asList(int[] playerId) {
        // Boxes each int into a new ArrayList in array order. The wildcard return type lets
        // callers read the elements but not add to the list.
        List<Integer> list = new ArrayList<>();
        int len = playerId.length;
        for (int i = 0; i < len; i++) {
            list.add(playerId[i]);
        }
        return list;
    }

    public static Stack<Integer> randomSplit(double total, int n) {
        // Splits total into n integer parts and pushes them on a stack. Each of the first n - 1
        // parts is a random draw, and the last part is what remains.
        Stack<Integer> stack = new Stack<>();
        double min = 1, max = total;
        double result = 0;
        for (int i = 0; i < n - 1; i++) {
            int j = i + 1;
            // Takes the remaining amount, reserves min for each part still to come after this one,
            // and divides by that count to set this draw's upper bound.
            double safe_total = (max - (n - j) * min) / (n - j);
            // Draws a value in [min, safe_total) and rounds it up. For example total 10 and n 3:
            // the first bound is (10 - 2) / 2 = 4, and a draw of 3 leaves 7. The second bound is
            // (7 - 1) / 1 = 6, and a draw of 5 leaves 2.
            result = Math.ceil(Math.random() * (safe_total - min) + min);
            stack.push((int) result);
            max -= result;
        }
        // The remainder is truncated to int and pushed last, so it is popped first. In the example
        // it is 2, and 3 + 5 + 2 = 10. With n = 1 the loop is skipped and the stack holds only
        // (int) total.
        stack.push((int) max);
        return stack;
    }

    /**
     * 角色战斗力公式
     * 
     * @param param
     * @return
     */
    public static double getFightResult(Map<String, Double> param) {
        // Each key read here must be present, because unboxing a missing value throws
        // NullPointerException. Math.ceil(x / (x + 1)) for key "{18}" is 1 for any positive x and
        // 0 for x = 0. So the 9.6 * (x - 70) term counts only when x > 0: for x = 100 it adds 288
        // before the final factor of 0.75.
        double floor = (10 * param.get("{12}") + 10 * param.get("{13}") + 9.6 * (param.get("{10}") + param.get("{11}") + param.get("{9}"))
                + 1 * (param.get("{1}") + 4.8 * param.get("{3}") + 6 * param.get("{4}") + 8 * param.get("{5}") + 8 * param.get("{7}")
                        + 12 * param.get("{19}") + 12 * param.get("{20}"))
                + 9.6 * (param.get("{18}") - 70) * Math.ceil(param.get("{18}") / (param.get("{18}") + 1))) * 0.75;
        return floor;
    }

    /**
     * 伤害公式
     * 
     * @param param
     * @return
     */
    public static double getHurtResult(Map<String, Double> param) {
        // A product of one base value and several ratio factors. With every other key at 0, each
        // factor is 1: the {12}/{21} term gives 0.75 + 0.5 * 500 / 1000 = 1, the {13}/{22} term
        // gives 0.85 + 0.3 * 500 / 1000 = 1, and the {24}, {16}/{25} and {26} terms each give 1.
        // The result is then {11} * {1} * {2}. Every key read must be present.
        return param.get("{11}") * (0.75 + 0.5 * (param.get("{12}") + 500) / (param.get("{12}") + param.get("{21}") + 1000))
                * (0.85 + 0.3 * (param.get("{13}") + 500) / (param.get("{13}") + param.get("{22}") + 1000))
                * (1 - param.get("{24}") * (1 - param.get("{15}") / (param.get("{15}") + 2500))
                        / (1 * param.get("{24}") * (1 - param.get("{15}") / (param.get("{15}") + 2500)) + 5000))
                * (1 + (param.get("{16}") - param.get("{25}")) / 300)
                * (1 - 0.3 * param.get("{26}") / (param.get("{26}") + 2500))
                * param.get("{1}") * param.get("{2}");
    }

    /**
     * 暴击几率
     * 
     * @param param
     * @return
     */
    public static double getCritResult(Map<String, Double> param) {
        // When both values are 0 the result is 0.5 + 0.5 * 1 / 1 = 1.0. When they are equal, such
        // as 100 and 100, it is 0.5 + 0.5 / 201 ≈ 0.5025. For non-negative inputs the result stays
        // above 0 and at most 1.
        return 0.5 + 0.5 * (param.get("{17}") - param.get("{27}") + 1) / (param.get("{17}") + param.get("{27}") + 1);
    }

    /**
     * 暴击伤害
     * 
     * @param param
     * @return
     */
    public static double getCritHurtResult(Map<String, Double> param) {
        // Starts at 1.2 and rises toward 1.5 as key "{17}" grows relative to key "{28}". For
        // example 0 gives 1.2, and 99 against 0 gives 1.2 + 0.3 * 99 / 100 = 1.497.
        return 1.2 + (param.get("{17}") / (param.get("{17}") + param.get("{28}") + 1)) * 0.3;
    }

    /**
     * 检查渠道包 0 appstore 1 其他
     * @param sysName
     * @return
     */
    public static int checkSystemType(String sysName){
        // Lowercasing makes the match case-insensitive, so "iPad" matches "ipad". Null input
        // throws.
        sysName = sysName.toLowerCase();
        // Returns 1 only when none of the three substrings appears, for example "Android". Any one
        // match returns 0.
        if (sysName.indexOf("iphone") == -1 && sysName.indexOf("ipad") == -1 && sysName.indexOf("itouch") == -1){
            return 1;
        }
        return 0;
    }

    /**
     * 拼接
     * @param str1 字符串
     * @param str2 被拼接
     * @param mark 标记
     * @return 拼接后的字符串
     */
    public static String splice(String str1,Object str2,String mark){
        // With a null or empty base there is no separator, and the value's String.valueOf is
        // returned alone. A null value becomes the text "null". For example ("", 5, ",") gives
        // "5".
        if (str1 == null || str1.isEmpty()){
            return String.valueOf(str2);
        }

        // Otherwise the mark goes between base and value, for example ("a", 5, ",") gives "a,5".
        // Repeated calls build up a delimited list without a leading separator.
        return str1 + mark + String.valueOf(str2);
    }
}
