/*
 * Adapts one wrapped object, held in target, to many callback and helper interfaces, with the type
 * code choosing between implementations where a method has more than one. Each method casts target
 * to the class it needs, so a method must only be called on an instance whose target has that
 * class. The block, master-element and integer-element handlers share parse state on an
 * MkvExtractor: onMasterElementStart opens tracks, cues and segments, onIntegerElement and
 * parseBlock fill them, and blockState steps from 0 to 1 to 2 within one block. The other methods
 * forward player, ad, task, network and file events to the wrapped object or its listeners.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import adevents.AdEventListener
import adload.AdLoadListener
import adload.AdRequest
import admodel.LoadedAd
import amazonbid.BannerBidLoader
import amazonbid.RewardedBidLoader
import analytics.EventCategory
import analytics.EventLogger
import anim.PlaybackListener
import apsads.ApsAd
import apsads.ApsInterstitialBridge
import apsads.ApsListenerRelay
import apsads.ApsLog
import audio.AudioAttrs
import audio.AudioAttrsApi29
import audio.AudioAttrsApi32
import audio.AudioRenderer
import audio.DispatchTask
import callbacks.TypedCallback
import collect.LongList
import config.FeatureFlags
import crash.CrashController
import crash.CrashTask
import decode.PreviewDecodeTask
import errors.ErrorReporter
import extractor.EncryptionData
import extractor.InputReader
import extractor.UnseekableMap
import imagecallback.PreviewCallback
import imageview.LoadingImageTarget
import immutables.ReadOnlyList
import io.BufferPools
import io.StreamTextReader
import media.ContainerParseException
import media.MediaFormat
import media.MediaFormatBuilder
import mkv.MkvExtractor
import mkv.MkvTrack
import network.ApiErrorKind
import network.ApiException
import payload.PayloadHandler
import playback.ColorMapping
import player.AnimationPlayer
import player.PlayerEvent
import preload.PreloadCache
import preload.PreloadRequest
import previews.PreviewLoader
import resources.ResourceIds
import scheduling.MainScheduler
import settings.AppSettings
import sink.SinkListener
import text.Encodings
import typeface.TypefaceSource
import util.ByteReader
import util.Platform
import util.Util
import widget.EventHost

import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.login.iiIliILiIL_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.ILill1111LIIi
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.yandex.div.core.widget.LoadableImageView
import com.yandex.div.internal.widget.tabs.i1iL1ILlll1lL_2

import java.io.FileInputStream
import java.io.StringReader
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService

import kotlin.text.Charsets

import okhttp3.ResponseBody

import org.chromium.net.IIILLlIi1IilI_2

import org.json.JSONObject

import retrofit2.Converter

/**
 * Secondary constructors fix the type codes: 2 for a TypefaceSource, 11, 13 for a CrashTask, 14
 * for a Field, 18 for a UUID, 19 for a new Bundle, 20 for a TypeAdapter, 21 for a
 * StreamTextReader, 23 for built AudioAttributes, 26 for an ExecutorService and 27 for a new
 * queue. Only codes 6 and 15 are tested in the methods shown; every other method works by the
 * class of target alone.
 */
class WrapperAdapter(@JvmField var target: Any?, @JvmField val type: Int) : i1iL1ILlll1lL_2,
  PayloadHandler, DTBAdCallback,
  AdLoadListener, PlaybackListener, SuccessContinuation<Any?, Void?>, PreviewLoader,
  AdEventListener, DTBAdInterstitialListener, Converter<ResponseBody, Any>,
  SinkListener, IIILLlIi1IilI_2 {

  /**
   * Reads the binary payload of one element of the given size. Ids 161 and 163 are blocks, parsed
   * in three resumable states that are kept in the extractor. Every other id handled here is read
   * fully or skipped by its exact size, which keeps the input aligned with the next element.
   */
  fun parseBlock(id: Int, size: Int, input: InputReader) {
    val extractor = target as MkvExtractor

    val array = extractor.tracks
    if (id != 161 && id != 163) {
      when (id) {
        165 -> {
          // Additional data is only taken once a block header has been parsed (state 2).
          // blockTrackNumber then names the track of that block.
          if (extractor.blockState == 2) {
            val track = array.get(extractor.blockTrackNumber) as MkvTrack
            // Only additional id 4 on a V_VP9 track is kept. The buffer is reset to size and then
            // filled. Any other payload is skipped.
            if (extractor.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
              val additionalData = extractor.blockAdditionalData
              additionalData.reset(size)
              input.readFully(additionalData.data, 0, size, false)
            } else {
              input.skipFully(size)
            }
          }
        }

        else -> {
          when (id) {
            16877 -> {
              extractor.requireTrackEntry(id)
              val track = extractor.currentTrack
              val addIdType = track.blockAddIdType
              // Only these two blockAddIdType values keep the configuration bytes. Any other type
              // is skipped.
              if (addIdType == 1685485123 || addIdType == 1685480259) {
                track.dolbyVisionConfig = ByteArray(size)
                input.readFully(track.dolbyVisionConfig, 0, size, false)
              } else {
                input.skipFully(size)
              }
            }

            16981 -> {
              extractor.requireTrackEntry(id)
              val track = extractor.currentTrack
              track.sampleStrippedBytes = ByteArray(size)
              input.readFully(track.sampleStrippedBytes, 0, size, false)
            }

            18402 -> {
              val bs = ByteArray(size)
              input.readFully(bs, 0, size, false)

              // The bytes are read before the track is looked up and are stored as
              // EncryptionData(1, bytes, 0, 0) on the current track.
              val encryptionData = EncryptionData(1, bs, 0, 0)
              extractor.requireTrackEntry(id)
              extractor.currentTrack.cryptoData = encryptionData
            }

            21419 -> {
              val seekIdBuffer = extractor.seekIdBuffer
              // The buffer is zeroed and size bytes are written at the end of its first four
              // bytes. For example, size 2 fills indices 2 and 3, so a short value reads back as
              // an unsigned int with leading zeros.
              Arrays.fill(seekIdBuffer.data, 0.toByte())
              input.readFully(seekIdBuffer.data, 4 - size, size, false)
              seekIdBuffer.seek(0)
              extractor.seekEntryId = seekIdBuffer.readUnsignedInt().toInt()
            }

            25506 -> {
              extractor.requireTrackEntry(id)
              val track = extractor.currentTrack
              track.codecPrivate = ByteArray(size)
              input.readFully(track.codecPrivate, 0, size, false)
            }

            30322 -> {
              extractor.requireTrackEntry(id)
              val track = extractor.currentTrack
              track.projectionData = ByteArray(size)
              input.readFully(track.projectionData, 0, size, false)
            }

            else -> {
              // Any id not listed throws, so callers must only route these binary ids here.
              throw ContainerParseException.malformed(null, "Unexpected id: $id")
            }
          }
        }
      }
    } else {
      // Block path: state 0 reads the track number, state 1 reads the header and the frame sizes,
      // and state 2 reads the samples.
      val state = extractor.blockState
      val scratch = extractor.scratch
      if (state == 0) {
        val varintReader = extractor.varintReader
        // The track-number varint may be up to 8 bytes long. Its encoded length is kept because
        // frame sizes are measured after it.
        extractor.blockTrackNumber =
          varintReader.readVarint(input, false, true, 8).toInt()
        extractor.blockTrackNumberLength = varintReader.length
        // The duration and the scratch buffer are reset for each block, so nothing from the
        // previous block carries over.
        extractor.blockDurationUs = -9223372036854775807L
        extractor.blockState = 1
        scratch.reset(0)
      }
      // If the track number is not in the track array, the rest of the block is skipped and the
      // state returns to 0.
      val track = array.get(extractor.blockTrackNumber) as MkvTrack?
      if (track != null) {
        if (extractor.blockState == 1) {
          // Header bytes 0 and 1 hold the relative timecode and byte 2 holds the flags.
          // readScratch is given the total byte count scratch must hold, not a count of extra
          // bytes.
          extractor.readScratch(input, 3)
          // Lacing is taken from bits 1 and 2 of the flags byte. For example, 0x06 gives 3 and
          // 0x02 gives 1.
          val lacing = (scratch.data[2].toInt() and 6) shr 1
          if (lacing == 0) {
            extractor.blockSampleCount = 1
            // The sizes array is reused and only grows, to the larger of double its length or the
            // length needed.
            var sizes = extractor.blockSampleSizes
            if (sizes == null) {
              sizes = IntArray(1)
            } else if (sizes.size < 1) {
              sizes = IntArray(maxOf(sizes.size * 2, 1))
            }
            extractor.blockSampleSizes = sizes
            // With no lacing, one frame fills the block. For example, size 500 with a 1-byte track
            // number gives 500 - 1 - 3 = 496.
            sizes[0] = size - extractor.blockTrackNumberLength - 3
          } else {
            extractor.readScratch(input, 4)
            // Byte 3 holds the frame count minus one, so 4 means 5 frames.
            val sampleCount = (scratch.data[3].toInt() and 255) + 1
            extractor.blockSampleCount = sampleCount
            var sizes = extractor.blockSampleSizes
            if (sizes == null) {
              sizes = IntArray(sampleCount)
            } else if (sizes.size < sampleCount) {
              sizes = IntArray(maxOf(sizes.size * 2, sampleCount))
            }
            extractor.blockSampleSizes = sizes
            if (lacing == 2) {
              // All frames share the same size
              val frameSize = size - extractor.blockTrackNumberLength - 4
              val count = extractor.blockSampleCount
              // For example, size 100, a 1-byte track number and 5 frames give 95 bytes, and each
              // frame gets 95 / 5 = 19.
              Arrays.fill(sizes, 0, count, frameSize / count)
            } else if (lacing == 1) {
              // Each size is a run of bytes that continues while a byte equals 255
              var index = 0
              var total = 0
              var offset = 4
              while (index < extractor.blockSampleCount - 1) {
                extractor.blockSampleSizes!![index] = 0
                while (true) {
                  val next = offset + 1
                  extractor.readScratch(input, next)
                  val byteValue = scratch.data[offset].toInt() and 255
                  extractor.blockSampleSizes!![index] += byteValue
                  val frameSize = extractor.blockSampleSizes!![index]
                  offset = next
                  if (byteValue != 255) {
                    total += frameSize
                    index++
                    break
                  }
                }
              }
              // The last frame's size is not stored in the block. It is what remains after the
              // header, all size bytes and the earlier frames.
              extractor.blockSampleSizes!![extractor.blockSampleCount - 1] =
                size - extractor.blockTrackNumberLength - offset - total
            } else {
              // The lacing field has only two bits, so 3 is the only value left to reach this
              // branch.
              if (lacing != 3) {
                throw ContainerParseException.malformed(
                  null,
                  "Unexpected lacing value: $lacing"
                )
              }
              // Sizes after the first are signed varint differences to the previous size
              var index = 0
              var total = 0
              var offset = 4
              while (index < extractor.blockSampleCount - 1) {
                extractor.blockSampleSizes!![index] = 0
                var next = offset + 1
                extractor.readScratch(input, next)
                // A zero first byte has no set bit to mark the varint length, so the varint cannot
                // be decoded.
                if (scratch.data[offset].toInt() == 0) {
                  throw ContainerParseException.malformed(
                    null,
                    "No valid varint length mask found"
                  )
                }
                var value = 0L
                // The position of the first set bit, counted from the top, is the number of extra
                // bytes. That marker bit is masked off the first byte, and the extra bytes are
                // appended big-endian.
                for (lengthBits in 0..7) {
                  val mask = 1 shl (7 - lengthBits)
                  if ((scratch.data[offset].toInt() and mask) != 0) {
                    val end = next + lengthBits
                    extractor.readScratch(input, end)
                    value = (scratch.data[offset].toInt() and 255 and mask.inv()).toLong()
                    while (next < end) {
                      value = (value shl 8) or (scratch.data[next].toInt() and 255).toLong()
                      next++
                    }
                    if (index > 0) {
                      // Sizes after the first are biased differences. A 1-byte value subtracts 63
                      // (2^6 - 1), so 0x81 decodes to 1 - 63 = -62, and a 2-byte value subtracts
                      // 8191.
                      value -= (1L shl (lengthBits * 7 + 6)) - 1L
                    }
                    break
                  }
                }
                offset = next
                // A difference outside the Int range throws rather than overflowing when it is
                // converted to an Int.
                if (value < -2147483648L || value > 2147483647L) {
                  throw ContainerParseException.malformed(
                    null,
                    "EBML lacing sample size out of range."
                  )
                }
                var frameSize = value.toInt()
                val sampleSizes = extractor.blockSampleSizes!!
                // Each difference is added to the previous frame's size. For example, a first size
                // of 300 followed by -62 gives 238.
                if (index != 0) {
                  frameSize += sampleSizes[index - 1]
                }
                sampleSizes[index] = frameSize
                total += frameSize
                index++
              }
              extractor.blockSampleSizes!![extractor.blockSampleCount - 1] =
                size - extractor.blockTrackNumberLength - offset - total
            }
          }
          val header = scratch.data
          // Byte 0 is sign-extended, so the timecode is a signed 16-bit value. For example, 0xFF
          // 0xF6 gives -256 | 246 = -10.
          val timecode = (header[0].toInt() shl 8) or (header[1].toInt() and 255)
          ll@ run {
            val clusterTimecodeUs = extractor.clusterTimecodeUs
            // The block time is the scaled relative timecode added to the time of the enclosing
            // cluster.
            extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
          }
          extractor.blockFlags =
            if (track.trackType != 2 && (id != 163 || (scratch.data[2].toInt() and 128) != 128)) 0 else 1
          extractor.blockState = 2
          extractor.blockSampleIndex = 0
        }
        // For id 163, each frame is written and committed immediately, and the state returns to 0
        // so the next block starts again with its track number.
        if (id == 163) {
          while (true) {
            val sampleIndex = extractor.blockSampleIndex
            if (sampleIndex >= extractor.blockSampleCount) {
              break
            }
            val written = extractor.writeSampleData(input, track, extractor.blockSampleSizes!![sampleIndex], false)
            val blockTimeUs = extractor.blockTimeUs
            extractor.commitSample(
              track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
              extractor.blockFlags, written, 0
            )
            extractor.blockSampleIndex++
          }
          extractor.blockState = 0
          return
        }
        // For other block ids, the sizes returned by writeSampleData replace the stored sizes.
        // Samples are not committed here, and blockState stays at 2.
        while (true) {
          val sampleIndex = extractor.blockSampleIndex
          if (sampleIndex >= extractor.blockSampleCount) {
            return
          }
          val sizes = extractor.blockSampleSizes!!
          sizes[sampleIndex] = extractor.writeSampleData(input, track, sizes[sampleIndex], true)
          extractor.blockSampleIndex++
        }
      } else {
        // Only the track-number bytes have been consumed at this point, so the skip subtracts them
        // from size.
        input.skipFully(size - extractor.blockTrackNumberLength)
        extractor.blockState = 0
      }
    }
  }

  /**
   * Type 15 dispatches PlayerEvent(1) to the AnimationPlayer and restarts its timeout. The timeout
   * is cancelled first, so only one 1500 ms post is pending at a time.
   */
  override fun onPlaybackStarted() {
    when (type) {
      15 -> {
        val event = PlayerEvent(1)
        val player = target as AnimationPlayer
        player.dispatch(event)
        MainScheduler.dispatcher
        val timeoutTask = player.timeoutTask
        MainScheduler.cancel(timeoutTask)
        MainScheduler.postDelayed(
          timeoutTask, 1500L
        )
      }

      else -> {
        // Every other type forwards PlayerEvent(18) to an EventHost.
        val event = PlayerEvent(18)
        val host = target as EventHost
        host.dispatch(event)
      }
    }
  }

  /**
   * Walks a descriptor loop of tag and length pairs. Each tag-134 descriptor replaces the result
   * with caption formats built from its service entries.
   */
  fun parseCaptionFormats(esInfo: iiIliILiIL_2): List<*> {
    val reader = ByteReader(esInfo.I1IIilIii1l as ByteArray)
    var formats: List<*>
    // If no tag-134 descriptor is found, the list held in target is returned. If there are
    // several, the last one wins.
    formats = target as ReadOnlyList<*>
    while (reader.bytesLeft() > 0) {
      val descriptorTag = reader.readUnsignedByte()
      val descriptorLength = reader.readUnsignedByte()
      // The end of the descriptor is computed before its body is read, so the seek at the bottom
      // skips any bytes that were not parsed.
      val nextPosition = reader.position + descriptorLength
      if (descriptorTag == 134) {
        val captionFormats = ArrayList<MediaFormat>()
        formats = captionFormats
        val serviceCount = reader.readUnsignedByte()
        // Only the low five bits count services. For example, 0xE2 gives 2 entries of 6 bytes
        // each.
        for (index in 0 until (serviceCount and 31)) {
          val language = reader.readString(3, Encodings.languageCharset)
          val serviceFlags = reader.readUnsignedByte()
          // The high bit selects cea-708 with the channel in the low six bits. Without it, the
          // format is cea-608 on channel 1.
          val isDigital = (serviceFlags and 128) != 0
          val channel: Int
          val mimeType: String
          if (isDigital) {
            mimeType = "application/cea-708"
            channel = serviceFlags and 63
          } else {
            mimeType = "application/cea-608"
            channel = 1
          }
          val flags = reader.readUnsignedByte().toByte()
          reader.skipBytes(1)
          // Only 708 entries get initialization data: one byte, 1 when bit 0x40 of the flags byte
          // is set and 0 otherwise.
          val initializationData =
            if (isDigital) Collections.singletonList(if ((flags.toInt() and 64) != 0) byteArrayOf(1) else byteArrayOf(0)) else null
          val builder = MediaFormatBuilder()
          builder.sampleMimeType = mimeType
          builder.language = language
          builder.accessibilityChannel = channel
          builder.initializationData = initializationData
          captionFormats.add(MediaFormat(builder))
        }
      }
      reader.seek(nextPosition)
    }

    return formats
  }

  /**
   * Progress is only stored for type 15. Other types ignore it.
   */
  override fun onProgress(value: Int) {
    when (type) {
      15 -> {
        (target as AnimationPlayer).progress = value
      }

      else -> {}
    }
  }

  /**
   * Width and height both report the collapsed size, and both paddings report the collapsed
   * padding, so the measured shape is a square.
   */
  override fun getHeight(): Int {
    return (target as ExtendedFloatingActionButton).collapsedSize
  }

  override fun getLayoutParams(): ViewGroup.LayoutParams {
    val extendedFloatingActionButton = target as ExtendedFloatingActionButton
    return ViewGroup.LayoutParams(
      extendedFloatingActionButton.collapsedSize,
      extendedFloatingActionButton.collapsedSize
    )
  }

  override fun getPaddingEnd(): Int {
    return (target as ExtendedFloatingActionButton).collapsedPadding
  }

  override fun getPaddingStart(): Int {
    return (target as ExtendedFloatingActionButton).collapsedPadding
  }

  override fun getWidth(): Int {
    return (target as ExtendedFloatingActionButton).collapsedSize
  }

  /**
   * Type 15 dispatches PlayerEvent(0), logs when the feature flag is on, and cancels the pending
   * timeout so it cannot fire after playback ends.
   */
  override fun onPlaybackFinished() {
    when (type) {
      15 -> {
        val event = PlayerEvent(0)
        val player = target as AnimationPlayer
        player.dispatch(event)
        if (FeatureFlags.enabled) {
          EventLogger.instance
          EventLogger.logEvent(
            "day1_watch_1animation",
            4,
            EventCategory.AppLifecycle
          )
        }
        MainScheduler.dispatcher
        MainScheduler.cancel(player.timeoutTask)
      }

      else -> {
        // Every other type forwards PlayerEvent(19) to an EventHost.
        val event = PlayerEvent(19)
        val host = target as EventHost
        host.dispatch(event)
      }
    }
  }

  /**
   * A statSize of -1 means the descriptor is not a regular file, so it is closed before the throw.
   * Otherwise the channel comes from an AutoCloseInputStream, so closing the stream closes the
   * descriptor.
   */
  override fun i1lLLiILI(): FileChannel {
    val parcelFileDescriptor = target as ParcelFileDescriptor
    if (parcelFileDescriptor.statSize == -1L) {
      parcelFileDescriptor.close()
      throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
    }
    return ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).channel
  }

  /**
   * Sets up extractor state when a master element opens. Its output must already be set. Ids
   * without a branch are ignored.
   */
  fun onMasterElementStart(id: Int, contentPosition: Long, contentSize: Long) {
    val extractor = target as MkvExtractor

    Util.checkNotNull(extractor.output)
    when (id) {
      160 -> {
        extractor.hasReferenceBlock = false
        extractor.discardPaddingNs = 0L
      }

      174 -> {
        // A new track gets explicit defaults before its child elements arrive, and any field no
        // element sets keeps its default. -1 marks a value that is not set, and the track starts
        // with 1 channel at 8000 and language eng.
        val track = MkvTrack()
        track.width = -1
        track.height = -1
        track.displayWidth = -1
        track.displayHeight = -1
        track.displayUnit = 0
        track.projectionType = -1
        track.poseYaw = 0.0f
        track.posePitch = 0.0f
        track.poseRoll = 0.0f
        track.projectionData = null
        track.stereoMode = -1
        track.hasColorInfo = false
        track.colorSpace = -1
        track.colorTransfer = -1
        track.colorRange = -1
        track.maxContentLuminance = 1000
        track.maxFrameAverageLuminance = 200
        track.primaryRChromaticityX = -1.0f
        track.primaryRChromaticityY = -1.0f
        track.primaryGChromaticityX = -1.0f
        track.primaryGChromaticityY = -1.0f
        track.primaryBChromaticityX = -1.0f
        track.primaryBChromaticityY = -1.0f
        track.whitePointChromaticityX = -1.0f
        track.whitePointChromaticityY = -1.0f
        track.maxMasteringLuminance = -1.0f
        track.minMasteringLuminance = -1.0f
        track.channelCount = 1
        track.audioBitDepth = -1
        track.sampleRate = 8000
        track.codecDelayNs = 0L
        track.seekPreRollNs = 0L
        track.flagDefault = true
        track.language = "eng"
        extractor.currentTrack = track
      }

      // This is cleared for each cue point, so onIntegerElement keeps only the first cluster
      // position under it.
      187 -> extractor.cuePointPositionSeen = false
      19899 -> {
        extractor.seekEntryId = -1
        extractor.seekEntryPosition = -1L
      }

      20533 -> {
        extractor.requireTrackEntry(id)
        val track = extractor.currentTrack
        track.hasContentEncryption = true
      }

      21968 -> {
        extractor.requireTrackEntry(id)
        val track = extractor.currentTrack
        track.hasColorInfo = true
      }

      408125543 -> {
        val segmentPosition = extractor.segmentContentPosition
        // A second start is accepted only at the same content position, so one segment can be
        // reported again but a different one throws.
        if (segmentPosition == -1L || segmentPosition == contentPosition) {
          extractor.segmentContentPosition = contentPosition
          extractor.segmentContentSize = contentSize
        } else {
          throw ContainerParseException.malformed(
            null,
            "Multiple Segment elements not supported"
          )
        }
      }

      475249515 -> {
        // Each start replaces the cue lists, so only the most recent set is kept.
        extractor.cueTimesUs = LongList(1)
        extractor.cueClusterPositions = LongList(1)
      }

      524531317 -> {
        // The seek map is sent at most once. When cues can be used and their position is known,
        // sending is deferred by setting seekForCuesPending instead.
        if (extractor.seekMapSent) {
          return
        }

        if (extractor.cuesSeekEnabled && extractor.cuesContentPosition != -1L) {
          extractor.seekForCuesPending = true
          return
        }

        extractor.output.seekMap(UnseekableMap(extractor.durationUs))
        extractor.seekMapSent = true
      }
    }
  }

  /**
   * Logs the error and posts DispatchTask code 6 to the dispatcher's handler. With no handler, the
   * event is dropped after logging.
   */
  fun onAudioSinkError(e: Exception) {
    Util.logError("Audio sink error", e)
    val eventDispatcher = (target as AudioRenderer).eventDispatcher
    val handler = eventDispatcher.handler
    handler?.post(DispatchTask(eventDispatcher, e, 6))
  }

  /**
   * Returns the reader's backing array to the shared byte-array pool, so the reader's buffer must
   * not be used afterwards.
   */
  fun releaseBuffer() {
    val reader = target as StreamTextReader
    val pool = BufferPools.byteArrays
    val bs = reader.buffer.array()
    pool.release(bs)
  }

  /**
   * Applies one integer element. The encoding, compression, read-version and cipher ids only check
   * for supported values and throw otherwise. Ids without a branch are ignored.
   */
  fun onIntegerElement(id: Int, value: Long) {
    val extractor = target as MkvExtractor
    if (id == 20529) {
      if (value != 0L) {
        throw ContainerParseException.malformed(
          null,
          "ContentEncodingOrder $value not supported"
        )
      }
    } else if (id == 20530) {
      if (value != 1L) {
        throw ContainerParseException.malformed(
          null,
          "ContentEncodingScope $value not supported"
        )
      }
    } else {
      when (id) {
        131 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.trackType = value.toInt()
        }

        136 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.flagDefault = value == 1L
        }

        155 -> {
          extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
        }

        159 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.channelCount = value.toInt()
        }

        176 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.width = value.toInt()
        }

        179 -> {
          extractor.requireCues(id)
          extractor.cueTimesUs.add(
            extractor.scaleTimecodeToUs(
              value
            )
          )
        }

        186 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.height = value.toInt()
        }

        215 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.number = value.toInt()
        }

        231 -> {
          extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
        }

        238 -> {
          extractor.blockAdditionalId = value.toInt()
        }

        241 -> {
          // Only the first cluster position under each cue point is added.
          if (!extractor.cuePointPositionSeen) {
            extractor.requireCues(id)
            extractor.cueClusterPositions.add(value)
            extractor.cuePointPositionSeen = true
          }
        }

        251 -> {
          extractor.hasReferenceBlock = true
        }

        16871 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.blockAddIdType = value.toInt()
        }

        16980 -> {
          if (value != 3L) {
            throw ContainerParseException.malformed(
              null,
              "ContentCompAlgo $value not supported"
            )
          }
        }

        17029 -> {
          // Only versions 1 and 2 pass this check.
          if (value < 1 || 2 < value) {
            throw ContainerParseException.malformed(
              null,
              "DocTypeReadVersion $value not supported"
            )
          }
        }

        17143 -> {
          if (value != 1L) {
            throw ContainerParseException.malformed(
              null,
              "EBMLReadVersion $value not supported"
            )
          }
        }

        18401 -> {
          if (value != 5L) {
            throw ContainerParseException.malformed(
              null,
              "ContentEncAlgo $value not supported"
            )
          }
        }

        18408 -> {
          if (value != 1L) {
            throw ContainerParseException.malformed(
              null,
              "AESSettingsCipherMode $value not supported"
            )
          }
        }

        21420 -> {
          // Seek positions are relative to the segment content, so the segment start is added. For
          // example, 1000 plus a start of 40 gives 1040.
          extractor.seekEntryPosition = value + extractor.segmentContentPosition
        }

        21432 -> {
          val mode = value.toInt()
          extractor.requireTrackEntry(id)
          // Remaps the stored value: 0 becomes 0, 1 becomes 2, 3 becomes 1 and 15 becomes 3. Any
          // other value keeps the previous setting.
          extractor.currentTrack.stereoMode = if (mode != 0) {
            when (mode) {
              1 -> 2
              3 -> 1
              15 -> 3
              else -> extractor.currentTrack.stereoMode
            }
          } else {
            0
          }
        }

        21680 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.displayWidth = value.toInt()
        }

        21682 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.displayUnit = value.toInt()
        }

        21690 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.displayHeight = value.toInt()
        }

        21930 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.flagForced = value == 1L
        }

        21998 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.maxBlockAdditionId = value.toInt()
        }

        22186 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.codecDelayNs = value
        }

        22203 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.seekPreRollNs = value
        }

        25188 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.audioBitDepth = value.toInt()
        }

        30114 -> {
          extractor.discardPaddingNs = value
        }

        30321 -> {
          extractor.requireTrackEntry(id)
          val projection = value.toInt()
          // Projection values 0 to 3 are copied as they are. Any other value keeps the previous
          // setting.
          extractor.currentTrack.projectionType = when (projection) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> extractor.currentTrack.projectionType
          }
        }

        2352003 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.defaultSampleDurationNs = value.toInt()
        }

        2807729 -> {
          extractor.timecodeScale = value
        }

        21945 -> {
          extractor.requireTrackEntry(id)
          // The two range codes are swapped: 1 becomes 2 and 2 becomes 1. Other values change
          // nothing.
          when (value.toInt()) {
            1 -> extractor.currentTrack.colorRange = 2
            2 -> extractor.currentTrack.colorRange = 1
          }
        }

        21946 -> {
          extractor.requireTrackEntry(id)
          val colorTransfer =
            ColorMapping.toColorTransfer(value.toInt())
          // ColorMapping returns -1 when it has no mapping, and in that case the current value is
          // kept.
          if (colorTransfer != -1) extractor.currentTrack.colorTransfer = colorTransfer
        }

        21947 -> {
          extractor.requireTrackEntry(id)
          val track = extractor.currentTrack
          // A color-space element marks the track as having color info even when the value cannot
          // be mapped.
          track.hasColorInfo = true
          val colorSpace =
            ColorMapping.toColorSpace(value.toInt())
          if (colorSpace != -1) extractor.currentTrack.colorSpace = colorSpace
        }

        21948 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.maxContentLuminance = value.toInt()
        }

        21949 -> {
          extractor.requireTrackEntry(id)
          extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
        }
      }
    }
  }

  /**
   * Starts a decode of the preview string, either inline or on the ExecutorService held in target.
   * PreviewCallback receives both setters, so the placeholder can still be applied from the decode
   * result.
   */
  fun applyPreview(
    imageView: LoadingImageTarget,
    errorCollector: ErrorReporter,
    preview: String?,
    placeholderColor: Int,
    synchronous: Boolean,
    onSetPlaceholder: (Any) -> Unit,
    onSetPreview: (Any) -> Unit,
  ) {
    var task: Any? = null
    if (preview != null) {
      val callback = PreviewCallback(
        errorCollector, onSetPlaceholder, this, placeholderColor, onSetPreview
      )
      // Any earlier load on this view is cancelled first, so a stale result cannot overwrite the
      // new one.
      imageView.loadingTask?.cancel(true)
      val resultCallback = TypedCallback(24, callback, imageView)
      val decodeTask = PreviewDecodeTask(
        preview, synchronous, resultCallback
      )
      if (synchronous) {
        decodeTask.run()
      } else {
        // The Future is kept only when the task is submitted. A synchronous run returns no Future.
        task = (target as ExecutorService).submit(decodeTask)
      }
      if (task != null) {
        (imageView as LoadableImageView).setTag(ResourceIds.bitmap_load_references_tag, task)
      }
      // Setting task to a non-null value stops the fallback below whenever a preview was given.
      task = Unit
    }
    if (task == null) {
      // With no preview, the placeholder color is applied directly as a ColorDrawable.
      onSetPlaceholder(ColorDrawable(placeholderColor))
    }
  }

  /**
   * The ad-object callbacks log and then forward the same ad to the relay's listener unchanged.
   */
  override fun onAdClicked(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdClicked(ad)
  }

  override fun onAdClosed(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdClosed(ad)
  }

  override fun onAdError(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdError(ad)
  }

  /**
   * The view-based callbacks turn the bridge into an ApsAd and notify its listener only when a
   * listener is set.
   */
  override fun onAdFailed(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdFailedToLoad(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onAdFailedToLoad(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdFailedToLoad(ad)
  }

  /**
   * Leaving the application is not forwarded.
   */
  override fun onAdLeftApplication(view: View) {
  }

  override fun onAdLoaded(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdLoaded(ad)
  }

  override fun onAdOpen(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onAdOpen(ad)
  }

  /**
   * Type 6 handles a banner: refresh is stopped, the error is attached as a local extra, the ad is
   * reloaded and refresh is restarted. Other types attach the error to the rewarded ad and reload
   * it. Nothing happens once the loader is destroyed or has no ad.
   */
  override fun onFailure(e: AdError) {
    when (type) {
      6 -> {
        if (!(target as BannerBidLoader).isDestroyed) {
          (target as BannerBidLoader).adView?.let {
            it.stopAutoRefresh()
            it.setLocalExtraParameter(
              "amazon_ad_error", e
            )
            it.loadAd()
            it.startAutoRefresh()
          }
        }
      }

      else -> {
        if (!(target as RewardedBidLoader).isDestroyed) {
          ((target as RewardedBidLoader).ad as MaxRewardedAd?)?.let {
            it.setLocalExtraParameter(
              "amazon_ad_error", e
            )
            it.loadAd()
          }
        }
      }
    }
  }

  override fun onImpressionFired(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onImpressionFired(ad)
  }

  /**
   * Same flow as onFailure, but with the bid response attached under amazon_ad_response instead of
   * the error.
   */
  override fun onSuccess(response: DTBAdResponse) {
    when (type) {
      6 -> {
        if (!(target as BannerBidLoader).isDestroyed) {
          (target as BannerBidLoader).adView?.let {
            it.stopAutoRefresh()
            it.setLocalExtraParameter(
              "amazon_ad_response",
              response
            )
            it.loadAd()
            it.startAutoRefresh()
          }
        }
      }

      else -> {
        if (!(target as RewardedBidLoader).isDestroyed) {
          ((target as RewardedBidLoader).ad as MaxRewardedAd?)?.let {
            it.setLocalExtraParameter(
              "amazon_ad_response",
              response
            )
            it.loadAd()
          }
        }
      }
    }
  }

  override fun onVideoCompleted(ad: ApsAd) {
    val relay = target as ApsListenerRelay
    val tag = relay.tag
    ApsLog.log()
    relay.listener.onVideoCompleted(ad)
  }

  /**
   * With no settings, this returns an already finished task. Otherwise it combines the crash-event
   * task and the report-sending task, and the result completes only when both complete.
   */
  override fun then(o: Any?): Task<Void?> {
    val task: Task<Void?>
    if ((o as AppSettings?) == null) {
      task = Tasks.forResult(null)
    } else {
      val tasks = arrayOfNulls<Task<*>>(2)
      val crashTask = target as CrashTask
      tasks[0] = CrashController.logEvent(crashTask.controller)
      val controller = crashTask.controller
      tasks[1] = controller.reporter.sendReports(controller.backgroundWorker.executor, null)
      task = Tasks.whenAll(*tasks)
    }

    return task
  }

  /**
   * Reads the whole body as text, unwraps a status envelope if one is present, and parses the
   * payload with the TypeAdapter held in target.
   */
  override fun convert(value: ResponseBody): Any? {
    try {
      val s = value.string().trim()
      val isObject = s.startsWith("{", false)
      val adapter = target as TypeAdapter<*>
      val result: Any?
      if (isObject) {
        val json = JSONObject(s)
        // A JSON object with neither status nor c is not treated as an envelope and is parsed
        // whole.
        if (!json.has("status") && !json.has("c")) {
          result = adapter.read(JsonReader(StringReader(s)))
        } else {
          // The long key wins over the short one, and a missing or unreadable code becomes -200.
          val code = if (json.has("status")) {
            json.optInt("status", -200)
          } else if (json.has("c")) {
            json.optInt("c", -200)
          } else {
            -200
          }
          var message = ""
          if (json.has("message")) {
            message = json.optString("message")
          } else if (json.has("m")) {
            message = json.optString("m")
          }
          // Any code other than 200 throws with the envelope's message.
          if (code != 200) {
            throw ApiException(ApiErrorKind.Error, code, message)
          }
          // The payload is taken from data, or else from d, and then parsed with the adapter.
          val data = (if (json.has("data")) json.optString("data") else json.optString("d")).toString()
          result = adapter.read(JsonReader(StringReader(data)))
        }
      } else {
        // Text that does not start with { is parsed as it is.
        result = adapter.read(JsonReader(StringReader(s)))
      }
      return result
    } catch (e: Exception) {
      // Every exception from the try reaches this catch, including the one thrown for a non-200
      // code, and is rethrown with code -200 and the caught message.
      throw ApiException(
        ApiErrorKind.Error,
        -200,
        e.message
      )
    } finally {
      // The body is closed on success and on failure alike.
      value.close()
    }
  }

  override fun onAdClicked(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdClicked(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onAdClosed(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdClosed(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onAdError(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdError(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onAdLoaded(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdLoaded(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onAdOpen(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onAdOpen(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onImpressionFired(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onImpressionFired(ApsInterstitialBridge.toApsAd(bridge))
  }

  override fun onVideoCompleted(view: View) {
    val bridge = target as ApsInterstitialBridge
    bridge.listener?.onVideoCompleted(ApsInterstitialBridge.toApsAd(bridge))
  }

  /**
   * The loaded ad is stored in the preload cache under the request's key, so a second load for the
   * same key replaces the first.
   */
  override fun onAdLoaded() {
    val request = target as PreloadRequest
    (request.cache as PreloadCache).ads.put(
      (request.adRequest as AdRequest).key,
      request.loadedAd as LoadedAd
    )
  }

  constructor(typefaceProvider: TypefaceSource) : this(typefaceProvider, 2)

  constructor(storageStatementsExecutor: ILill1111LIIi) : this(storageStatementsExecutor, 11)

  /**
   * Only codes 19 and 27 create a target here, a Bundle or a ConcurrentLinkedQueue. Every other
   * code starts with a null target.
   */
  constructor(type: Int) : this(
    when (type) {
      19 -> Bundle()
      27 -> ConcurrentLinkedQueue<Any>()
      else -> null
    },
    type
  )

  constructor(gson: Gson, adapter: TypeAdapter<*>) : this(adapter, 20)

  constructor(executorService: ExecutorService) : this(executorService, 26)

  constructor(attrs: AudioAttrs) : this(null, 23) {
    // Content type, flags and usage are always set. The capture policy is only applied from SDK 29
    // and spatialization only from SDK 32, because older levels lack those builder options.
    val builder = AudioAttributes.Builder().setContentType(attrs.contentType)
      .setFlags(attrs.flags).setUsage(attrs.usage)
    val sdkInt = Platform.sdkInt
    if (sdkInt >= 29) {
      AudioAttrsApi29.setAllowedCapturePolicy(builder, attrs.allowedCapturePolicy)
    }
    if (sdkInt >= 32) {
      AudioAttrsApi32.setSpatializationBehavior(builder, attrs.spatializationBehavior)
    }
    target = builder.build()
  }

  constructor(uuid: UUID, value: Int, bytes: ByteArray) : this(uuid, 18)

  constructor(field: Field) : this(field, 14) {
    // The field is made accessible once, at construction.
    field.isAccessible = true
  }

  constructor(crashTask: CrashTask, label: String) : this(crashTask, 13)

  /**
   * The stream is read as UTF-8 text through a StreamTextReader, whose buffer releaseBuffer
   * returns to the pool.
   */
  constructor(stream: FileInputStream) : this(StreamTextReader(stream, Charsets.UTF_8), 21)
}
