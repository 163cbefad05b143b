// Stand-in for Pangrowth's login-type enum; the stand-in never asks for a typed login.
package com.bytedance.pangrowth.reward;

public enum PangrowthLoginType {
}
